/*
 * Downloads attachments into an attachments folder under the app's external cache and opens them
 * once available. download is the entry point: a file already on disk goes straight to
 * handleDownloaded. Otherwise the attachment joins the in-flight list, a Retrofit GET is enqueued,
 * and DownloadCallback later streams the body to disk through writeResponseToFile.
 * handleDownloaded notifies the registered DownloadListeners first, then opens APKs in WebActivity
 * and other files through an ACTION_VIEW chooser, falling back to WebActivity. The in-flight list
 * and the listener list are instance state shared by the outer class and its callback.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quadaro.meisterkit.filepicker.CameraFileHelper;
import com.quadaro.meisterkit.utils.ErrorReporter;
import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.features.web.WebActivity;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.network.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Url;
import logging.Logger;
import tracking.AttachmentDownloadEvent;

public class AttachmentDownloader {
    private Context context =  Meistertask.getAppContext();
    private List<Attachment> attachments = new ArrayList<>();
    private List<DownloadListener> listeners = new ArrayList<>();

    private void openAttachment(Attachment attachment) {
        WebActivity.start(context, attachment.url, attachment.name, true);
    }

    private File getCacheDir() {
        // Every path for an attachment is built under this folder, so getFile, isDownloaded and
        // writeResponseToFile agree on location; the folder is created on demand.
        File folder = new File(context.getExternalCacheDir(), "/attachments");
        if (!folder.exists()) {
            folder.mkdir();
        }
        return folder;
    }

    private String getFileName(Attachment attachment) {
        // Only the last path segment of the name is kept, and the remote id prefix keeps equal
        // names apart; e.g. remote id 42 with name docs/report.pdf gives 42-report.pdf, and a null
        // name gives 42-null.
        String name = attachment.name != null ? new File(attachment.name).getName() : null;
        return String.format("%s-%s", attachment.getRemoteId(), name);
    }

    private static Uri getFileUri(Context context, File file) {
        try {
            Uri contentUri = CameraFileHelper.getFileUri(context, file);
            Logger.d("uri %s", contentUri.toString());
            return contentUri;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    private static boolean isApk(File file) {
        // Takes the text after the last dot; a path with no dot compares the whole path, which is
        // not apk.
        String extension = file.getPath().substring(file.getPath().lastIndexOf(".") + 1);
        return extension.equals("apk");
    }

    public static boolean isApkAttachment(Attachment attachment) {
        return Objects.equals(attachment.contentType, "application/vnd.android.package-archive");
    }

    private void notifyListeners(long id, File file) {
        boolean isSuccess = file != null;
        // A null file means failure, so every listener gets onDownloadFailed instead of
        // onDownloadFinished.
        for (int i = 0, size = listeners.size(); i < size; i++) {
            if (isSuccess) {
                listeners.get(i).onDownloadFinished(id, file);
            } else {
                listeners.get(i).onDownloadFailed(id);
            }
        }
    }

    private void handleDownloaded(Attachment attachment, File file) {
        // Listeners hear about success before any activity is started.
        notifyListeners(attachment.getInternalOrRemoteId(), file);
        if (isApk(file)) {
            openAttachment(attachment);
        } else {
            boolean open = openFile(context, file, attachment.contentType);
            if (!open) {
                openAttachment(attachment);
            }
        }
    }

    public static boolean openFile(Context context, File file, String contentType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUri = getFileUri(context, file);
        if (contentUri == null) {
            return false;
        }

        intent.setDataAndType(contentUri, contentType);
        // The read grant lets the chosen app open the content URI, and the chooser needs
        // FLAG_ACTIVITY_NEW_TASK because it is started from the application context rather than an
        // activity.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, "Open");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Any exception while starting returns false, and handleDownloaded then falls back to
            // WebActivity.
            context.getApplicationContext().startActivity(chooser);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    private File writeResponseToFile(ResponseBody body, Attachment attachment) {
        try {
            if (body == null) {
                return null;
            }
            File file = new File(getCacheDir(), getFileName(attachment));
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];
                // contentLength feeds only the log line and may be -1 when the server sends no
                // length.
                long fileSize = body.contentLength();
                long currentFileSize = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        Logger.d("file download: " + currentFileSize + " of " + fileSize);
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    currentFileSize += read;
                }

                outputStream.flush();

                return file;
            } catch (IOException e) {
                Logger.e(e.getLocalizedMessage());
                // A read or write error removes the partial file, so isDownloaded will not treat
                // it as complete later.
                file.delete();
            } finally {
                // A closing error is caught by the outer handler, which makes the method return
                // null even after a full write.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Logger.e(e.getLocalizedMessage());
        }
        return null;
    }

    public void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean download(Attachment attachment) {
        //if file downloaded, use it
        if (isDownloaded(attachment)) {
            Logger.d("file downloaded");
            File downloadedFile = getFile(attachment);
            handleDownloaded(attachment, downloadedFile);
            // false means the file was already on disk and has just been opened; true means a
            // download is running or was just started.
            return false;
        } else {
            //if not downloaded, check if it is downloading. if no - start download
            if (isDownloading(attachment)) {
                return true;
            } else {
                Logger.d("start downloaded");
                // Adding before enqueueing makes a repeated call for the same attachment stop at
                // isDownloading instead of starting a second request.
                attachments.add(attachment);
                DownloadService downloadService = ApiClient.getService(context,
                    DownloadService.class);
                downloadService.downloadFile(attachment.url).enqueue(new DownloadCallback(attachment));
                new AttachmentDownloadEvent().track(System.currentTimeMillis());
            }
        }
        return true;
    }

    public boolean isDownloaded(Attachment attachment) {
        return getFile(attachment).exists();
    }

    public File getFile(Attachment attachment) {
        return new File(getCacheDir(), getFileName(attachment));
    }

    public boolean isDownloading(Attachment attachment) {
        for (int i = 0, length = attachments.size(); i < length; i++) {
            // Matches on the internal-or-remote id, not object identity, so a different Attachment
            // instance for the same item counts as downloading.
            if (attachments.get(i).getInternalOrRemoteId() == attachment.getInternalOrRemoteId()) {
                return true;
            }
        }
        return false;
    }

    public void removeListener(DownloadListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private interface DownloadService {
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }

    public class DownloadCallback implements Callback<ResponseBody> {
        Attachment attachment;

        DownloadCallback(Attachment attachment) {
            this.attachment = attachment;
        }

        @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
            notifyListeners(attachment.getInternalOrRemoteId(), null);
            // Removal lets a later download call retry after a failure.
            attachments.remove(attachment);
        }

        @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Logger.d("DownloadCallback onResponse successfull = %s", response.isSuccessful());

            File file = null;

            if (response.isSuccessful()) {
                file = writeResponseToFile(response.body(), attachment);
            }

            Logger.d("file %s", file != null ? file.length() : null);

            if (file != null) {
                handleDownloaded(attachment, file);
            } else {
                notifyListeners(attachment.getInternalOrRemoteId(), null);
            }

            // The attachment leaves the in-flight list only after listeners have been told,
            // whatever the outcome.
            attachments.remove(attachment);
        }
    }

    public interface DownloadListener {
        void onDownloadFinished(long id, File file);

        void onDownloadFailed(long id);
    }
}
