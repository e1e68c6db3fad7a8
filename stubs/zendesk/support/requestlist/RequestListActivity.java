// Stand-in for Zendesk's request list screen: the requests kept on this device.
package zendesk.support.requestlist;

import java.util.List;

import zendesk.support.RequestProvider;
import zendesk.support.SupportScreen;

public class RequestListActivity extends SupportScreen {
    public static SupportScreen.Builder builder() {
        return new SupportScreen.Builder(RequestListActivity.class);
    }

    @Override
    protected List<String> rows() {
        return RequestProvider.descriptions(this);
    }
}
