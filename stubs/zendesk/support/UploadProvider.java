// Stand-in for Zendesk's upload provider: no help desk is reached, so every upload ends in an error.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.io.File;

public class UploadProvider {
    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        if (callback != null) {
            callback.onError(Unreachable.INSTANCE);
        }
    }
}
