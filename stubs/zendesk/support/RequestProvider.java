// Stand-in for Zendesk's request provider: no help desk is reached, so every request ends in an error.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

public class RequestProvider {
    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        if (callback != null) {
            callback.onError(Unreachable.INSTANCE);
        }
    }
}
