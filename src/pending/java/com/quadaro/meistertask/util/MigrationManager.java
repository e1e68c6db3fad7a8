/*
 * Runs one-time data migrations, each guarded by a boolean in the Migration preferences; the
 * single step starts a full initial sync once and then marks itself done.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadaro.shared.service.SyncService;

import timber.log.Timber;

public class MigrationManager {

    public static void migrate(Context context){
        migrateToV1_0_4(context);
    }

    private static void migrateToV1_0_4(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Migration", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String key = "migrateToV1_0_4";
        if (!prefs.getBoolean(key, false)) {
            Timber.d("Migrating to 1.0.4 -> Full Sync");
            SyncService.Companion.startInitSync(context);
            // The flag is written only after the sync has been started.
            edit.putBoolean(key, true);
            edit.commit();
        }
    }
}
