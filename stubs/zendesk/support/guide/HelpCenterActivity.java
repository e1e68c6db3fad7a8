// Stand-in for Zendesk's help center screen.
package zendesk.support.guide;

import zendesk.support.SupportScreen;

public class HelpCenterActivity extends SupportScreen {
    public static SupportScreen.Builder builder() {
        return new SupportScreen.Builder(HelpCenterActivity.class);
    }
}
