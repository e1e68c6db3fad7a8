/*
 * Reads app settings from Firebase Remote Config. It exposes them through static companion
 * properties and through two injectable classes that receive a FirebaseRemoteConfig. initialize
 * sets an eight-hour minimum fetch interval, loads defaults from an XML resource and starts a
 * fetch-and-activate whose result is only logged. Companion getters query the active values on
 * every access. SyncConfig values and teamProjectLimitHelpPageUrl are read once, when their object
 * is created, so later activations do not reach them.
 */
package com.quadaro.shared.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.quadaro.shared.R
import timber.log.Timber
import javax.inject.Inject

class RemoteConfig {

    companion object {

        /**
         * getInstance returns the default app's shared instance, so every companion property reads
         * the same store.
         */
        val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

        val jobBannerLink: String get() = remoteConfig.getString("job_banner_link")
        val showJobBanner get() = remoteConfig.getBoolean("show_job_banner")
        /**
         * Values are stored as Long and narrowed with toInt, which truncates anything outside Int
         * range.
         */
        val ratingAppStartupCount get() = remoteConfig.getLong("rating_app_startup_count").toInt()
        val ratingUserActionsCount get() = remoteConfig.getLong("rating_user_actions_count").toInt()
        /**
         * Read once, at its first use (after initialize has set the defaults), unlike the getter
         * properties, so later fetches do not change it.
         */
        val ratingBlockCount by lazy { remoteConfig.getLong("rating_block_count").toInt() }
        /**
         * Evaluated once, when the companion is first initialized, so it keeps whatever value was
         * active then.
         */
        private val teamProjectLimitHelpPageUrl: String = remoteConfig.getString("team_project_limit_help_page_url")

        /**
         * Returns at once; the listeners only log the outcome, and the success value is the
         * Boolean that fetchAndActivate reports.
         */
        fun fetchNewestData() {
            remoteConfig.fetchAndActivate().addOnSuccessListener {
                Timber.i("RemoteConfig updated $it")
            }.addOnFailureListener {
                Timber.e("RemoteConfig loading error ${it.message}")
            }.addOnCanceledListener {
                Timber.i("RemoteConfig got canceled")
            }
        }

        fun initialize() {
            // 60 * 60 * 8 gives 28,800 seconds; fetches within that interval are served from the
            // cached values.
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60L * 60 * 8).build().also { remoteConfig.setConfigSettingsAsync(it) }
            // Keys missing from the activated config fall back to these defaults.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            fetchNewestData()
        }
    }

    class NotesRemoteConfig @Inject constructor(
        private val remoteConfig: FirebaseRemoteConfig,
    ) {
        /**
         * Read on each access, so it follows activations of the injected instance.
         */
        val notesLearnMoreUrl: String get() = remoteConfig.getString("notes_learn_more_url")
    }

    class SyncConfig @Inject constructor(
        remoteConfig: FirebaseRemoteConfig,
    ) {
        /**
         * Each value is read once in the constructor, so an instance keeps the values that were
         * active when it was injected.
         */
        val projectListPageCount = remoteConfig.getLong("sync_project_list_page_count").toInt()

        val step1SectionsCount = remoteConfig.getLong("sync_project_step1_sections_count").toInt()
        val step1TasksCount = remoteConfig.getLong("sync_project_step1_tasks_count").toInt()

        val step2SectionsCount = remoteConfig.getLong("sync_project_step2_sections_count").toInt()
        val step2TasksCount = remoteConfig.getLong("sync_project_step2_tasks_count").toInt()

        val changesFetchInterval = remoteConfig.getLong("sync_changes_fetch_interval").toInt()
        /**
         * Unlike the counts above, these stay Long without narrowing.
         */
        val myTasksPageSize = remoteConfig.getLong("sync_my_tasks_page_size")
        val myTasksInitialMaxPageCount = remoteConfig.getLong("sync_my_tasks_initial_max_page_count")
        val retryDelayInterval = remoteConfig.getLong("sync_retry_delay_interval")
        val operationMaxRetryCount = remoteConfig.getLong("sync_operation_max_retry_count")
        val operationRetryBackoffReset = remoteConfig.getLong("sync_operation_retry_backoff_reset")
        val fullSyncProjectCount = remoteConfig.getLong("full_sync_project_count")
        /**
         * Reads from the companion's getInstance store instead of the injected instance.
         */
        val localChangesMaxSize = RemoteConfig.Companion.remoteConfig.getLong("local_changes_max_size")
    }
}
