package com.quadaro.meistertask.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * This class helps manage the internal sqlite database.
 */

public class DatabaseManager {

    /**
     * Sends out the database file trough an email intent.
     *
     * @param context The context from which it is called.
     */
    public static void sendDatabase(Context context) {
        // Reads the live database file straight from the app's databases directory.
        File storage = new File("/data/data/" + "com.quadaro.meistertask.native" + "/databases");
        File db_file = new File(storage, "MeisterTaskDb.db");
        File backup_file = new File(context.getFilesDir(), "backup.db");
        // Any earlier copy is removed first, so the attachment reflects the database as of this
        // call.
        if (backup_file.exists()) {
            backup_file.delete();
        }
        try {
            copyFile(db_file, backup_file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Timber.d("File %s", backup_file.length());

        // The authority must match a FileProvider that exposes the files directory; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri mail_uri = FileProvider.getUriForFile(context, "com.quadaro.meistertask.native" + ".provider", backup_file);

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"db-export@example.com"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "MeisterTask DB");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "com.quadaro.meistertask.native" + " - " + 233);
        // The attachment is the raw database file, so it is sent as opaque bytes.
        emailIntent.setType("application/octet-stream");
        emailIntent.putExtra(Intent.EXTRA_STREAM, mail_uri);
        context.startActivity(Intent.createChooser(emailIntent, "Send e-mail"));
    }

    /**
     * Copies the backup from the asset folder into the internal sqlite database file.
     *
     * @param activity The activity from which it is called.
     */
    public static void backupDataBase(Activity activity) {
        // Works in two steps: the asset is first written to files/backup.db, then copied over the
        // live database file.
        AssetManager am = activity.getAssets();

        InputStream inputStream;
        try {
            inputStream = am.open("backup/backup.db");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // This is the same backup.db that sendDatabase writes, so each call overwrites the other's
        // file.
        File backupFile = createFileFromInputStream(activity, inputStream);
        if (backupFile == null || !backupFile.exists()) return;
        File db_file = new File("/data/data/com.quadaro.meistertask.native/databases", "MeisterTaskDb.db");
        try {
            copyFile(backupFile, db_file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a file from a InputStream.
     *
     * @param context The context from which it is called.
     * @param inputStream The InputStream that will be used.
     * @return The created file, or null if it could not be written.
     */
    private static File createFileFromInputStream(Context context, InputStream inputStream) {

        try {
            File f = new File(context.getFilesDir(), "backup.db");
            OutputStream outputStream = new FileOutputStream(f);
            try {
                byte buffer[] = new byte[1024];
                int length = 0;

                // The loop ends when read returns -1 at end of stream; with a non-empty buffer, read
                // never returns 0.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            } finally {
                outputStream.close();
            }

            return f;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Copies the content of a source file to the destination file.
     *
     * @param src The source file whose data should be copied.
     * @param dst The destination file to which the data should be copied.
     * @return Returns true when the process was succesfully completed.
     * @throws IOException If reading or writing fails.
     */
    private static boolean copyFile(File src, File dst) throws IOException {
        String src_loc = src.getAbsolutePath().toString();
        String dst_loc = dst.getAbsolutePath().toString();
        // Opening an output stream on the source would truncate it before anything is read, so
        // identical paths return at once.
        if (src_loc.equals(dst_loc)) {
            return true;
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return true;
    }
}
