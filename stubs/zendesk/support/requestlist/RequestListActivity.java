// Stand-in for Zendesk's request list screen.
package zendesk.support.requestlist;

import zendesk.support.SupportScreen;

public class RequestListActivity extends SupportScreen {
    public static SupportScreen.Builder builder() {
        return new SupportScreen.Builder(RequestListActivity.class);
    }
}
