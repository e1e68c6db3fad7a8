/*
 * Uploads attachments created on the device, which have a remoteId of zero or less, and replaces
 * each with the server's copy. uploadAttachments queries these rows asynchronously and passes each
 * one to uploadAttachment. uploadAttachment skips IDs already in the in-progress list, requires
 * the owning task to have a positive remoteId, reads the whole file into memory and enqueues a
 * multipart request. Every outcome after the request is set up removes the ID from the in-progress
 * list and then notifies each registered OnUploadFinished listener. Both lists are static, so all
 * callers in the process share them.
 */
package com.quadaro.shared.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Attachment_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.network.ApiClient;
import com.quadaro.shared.network.endpoint.AttachmentEndpoint;
import com.quadaro.shared.repository.TaskRepository;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AttachmentUploadManager {

    /**
     * Holds the getRemoteId() value of each attachment with a request in flight; isUploading and
     * uploadAttachment check it, and every completion path removes the ID again.
     */
    private static List<Long> uploadingAttachmentIDs = new ArrayList<>();

    /**
     * Listeners notified after each upload attempt that reaches the request stage.
     */
    private static List<OnUploadFinished> mOnUploadFinishedListener = new ArrayList<>();

    public interface OnUploadFinished {
        void uploadFinished(long attachmentId);

        void uploadFailed(long attachmentId);
    }


    public static void addUploadFinishedListener(OnUploadFinished listener) {
        // Duplicate registrations (by equals) are ignored, so a listener is called once per
        // result.
        if (!mOnUploadFinishedListener.contains(listener)) {
            mOnUploadFinishedListener.add(listener);
        }
    }

    public static void removeUploadFinishedListener(OnUploadFinished listener) {
        if (mOnUploadFinishedListener.contains(listener)) {
            mOnUploadFinishedListener.remove(listener);
        }
    }

    /**
     * Returns immediately; the uploads start in the query callback on DBFlow's async transaction,
     * not on the caller's thread.
     */
    public static void uploadAttachments(final Context context) {
        SQLite.select()
                .from(Attachment.class)
                .where(Attachment_Table.remoteId.lessThanOrEq(0L))
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Attachment>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, @Nullable List<Attachment> tResult) {
                        // A null result list is treated as nothing to upload.
                        if (tResult != null) {
                            Timber.d("Attachments to Upload %s", tResult.size());
                            for (Attachment attachment : tResult) {
                                uploadAttachment(context, attachment);
                            }
                        }
                    }
                })
                .execute();
    }

    /**
     * Uses the same remoteId key that uploadAttachment stores; a null attachment counts as not
     * uploading.
     */
    public static Boolean isUploading(Attachment attachment) {
        if (attachment == null) {
            return false;
        }
        return uploadingAttachmentIDs.contains(attachment.getRemoteId());
    }

    private static void uploadAttachment(Context context, final Attachment attachment) {
        Timber.d("uploadAttachment null ? %s; ", attachment != null);
        if (attachment == null) {
            return;
        }

        final long attachmentID = attachment.getRemoteId();
        Timber.d("Upload already in progress ? %s ", uploadingAttachmentIDs.contains(attachmentID));
        // Returning early stops a second request for an attachment whose upload is still pending.
        if (uploadingAttachmentIDs.contains(attachmentID)) {
            return;
        }

        // Blocking task lookup; a missing task ID or task ends the attempt without notifying
        // listeners.
        Task attachmentTask = attachment.getTaskId() == null ? null : TaskRepository.Companion.getInstance().findByIdBlocking(attachment.getTaskId(), false);
        if (attachmentTask == null) {
            return;
        }
        final long attachmentTaskID = attachmentTask.getRemoteId();
        // The endpoint needs the task's server ID, so an attachment whose task is not yet on the
        // server is left for a later uploadAttachments run.
        if (attachmentTaskID <= 0) {
            return;
        }

        // The ID is marked only after all early returns, so every path from here must remove it
        // again.
        uploadingAttachmentIDs.add(attachmentID);

        String fileName = attachment.name;
        if (fileName == null) {
            // The fallback name also sets the extension used for the MIME guess below.
            fileName = "Attachment.jpg";
        }
        try {
            // Get file size and type to be uploaded
            File file = new File(attachment.localFilePath);
            InputStream inputStream = new FileInputStream(file);
            // Example: the name report.pdf gives the extension pdf; a non-null contentType takes
            // precedence over the guess from that extension.
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
            String fileType = attachment.contentType;
            if (fileType == null) {
                fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            byte[] bytes;
            try {
                // The whole file goes into one array sized by available(), so memory use grows
                // with the file size.
                bytes = new byte[inputStream.available()];

                while (inputStream.read(bytes) != -1) {
                    // Read the file content into the buffer
                }
            } finally {
                // Closing in finally releases the stream even if reading throws.
                inputStream.close();
            }


            // The file is sent in form part "local"; a null MIME type creates the body without a
            // content type.
            MultipartBody.Part uploadFileBody = MultipartBody.Part.createFormData(
                    "local",
                    fileName,
                    RequestBody.create(fileType == null ? null : MediaType.parse(fileType), bytes)
            );

            // The file name is also sent as its own body, separate from the file part.
            RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);

            // Upload the attachment
            ApiClient.getService(context, AttachmentEndpoint.class)
                    .upload(attachmentTaskID, nameBody, uploadFileBody)
                    .enqueue(new Callback<Attachment>() {
                        @Override
                        public void onResponse(Call<Attachment> call, Response<Attachment> response) {
                            Timber.d("Attachment Upload Success");

                            // Upload succeeded, get the new attachment information from the result and save it locally
                            Attachment newAttachment = response.body();
                            // Retrofit calls onResponse for HTTP error codes too, with a null
                            // body. In that case the local row is kept and listeners get
                            // uploadFailed.
                            if (newAttachment != null) {
                                // The server copy is saved before the local row is deleted, so the
                                // attachment is stored in one form or the other at every point.
                                newAttachment.save();
                                // Remove the old local attachment that has been uploaded
                                attachment.deleteWithoutChangeEntry();
                            }
                            // The ID is removed before listeners run, so isUploading already
                            // returns false inside their callbacks.
                            uploadingAttachmentIDs.remove(attachmentID);
                            for (OnUploadFinished uploadFinishedListener : mOnUploadFinishedListener) {
                                if (newAttachment != null) {
                                    uploadFinishedListener.uploadFinished(attachmentID);
                                } else {
                                    uploadFinishedListener.uploadFailed(attachmentID);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Attachment> call, Throwable t) {
                            Timber.e("Uploading Attachment failed: %s", t.toString());

                            // The local row keeps its remoteId of zero or less, so a later
                            // uploadAttachments call picks it up again.
                            uploadingAttachmentIDs.remove(attachmentID);
                            for (OnUploadFinished uploadFinishedListener : mOnUploadFinishedListener) {
                                uploadFinishedListener.uploadFailed(attachmentID);
                            }
                        }
                    });
        } catch (IOException e) {
            // Reached when the file cannot be opened or read; no request is sent.
            Timber.e("Uploading Attachment failed: %s", e.toString());

            uploadingAttachmentIDs.remove(attachmentID);
            for (OnUploadFinished uploadFinishedListener : mOnUploadFinishedListener) {
                uploadFinishedListener.uploadFailed(attachmentID);
            }
        }
    }
}
