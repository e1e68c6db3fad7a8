// Stand-in for Zendesk's upload provider: the desk is this device, so an upload is a copy in the app's files, its name the token.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import zendesk.core.Zendesk;

public class UploadProvider {
    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        String token = UUID.randomUUID() + "-" + fileName;
        File folder = new File(Zendesk.INSTANCE.getContext().getFilesDir(), "support_uploads");
        try {
            folder.mkdirs();
            Files.copy(file.toPath(), new File(folder, token).toPath());
        } catch (IOException e) {
            if (callback != null) callback.onError(new NotKept(e.toString()));
            return;
        }
        if (callback != null) callback.onSuccess(new UploadResponse(token));
    }
}
