/*
 * Bootstraps process-wide services when the app process starts: dependency injection, logging and
 * crash reporting, the local database, notification channels, tracking, rating, WorkManager and
 * the sync engine. Most state is published through companion properties that are assigned during
 * onCreate, so other code may read them only after onCreate has run. Some setup runs in the
 * background on applicationScope while onCreate continues, so that work may finish after later
 * steps have started. Sync callbacks are installed only after migrations, and the rating trigger
 * fires only after ratingManager is assigned.
 */
package com.quadaro.meistertask

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.DelegatingWorkerFactory
import appinfo.AppInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.meisterkit.rating.RatingStorage
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.Logger
import com.quadaro.meisterkit.utils.TypefaceProvider
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.meistertask.subscription.MeisterTaskStoreCoordinatorObserver
import com.quadaro.meistertask.sync.migration.SyncMigrationRunner
import com.quadaro.meistertask.util.AppServices
import com.quadaro.meistertask.util.AttachmentDownloader
import com.quadaro.meistertask.util.BuildFlags
import com.quadaro.meistertask.util.DIUtils
import com.quadaro.meistertask.util.FontUtils
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.meistertask.util.ZendeskHelper
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.WorkManagerHolder
import com.quadaro.shared.util.licence.LicenceRepository
import com.quadaro.shared.util.markwon.emoji.MeisterEmoji
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import db.config.CoroutineConfig
import app.di.AppComponent
import logging.ContextTree
import timber.log.Timber.DebugTree
import app.onboarding.OnboardingMigrator
import setup.ContextSetup
import storage.DbConfigFactory
import timber.log.Timber
import app.tracking.SnowplowTracker
import app.tracking.TrackerDelegate
import usecase.UpdateWelcomeToNotesBannerStateUseCase
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The companion object keeps a Context in a static field, which is what this lint suppression
 * covers; it holds only applicationContext.
 */
@SuppressLint("StaticFieldLeak")
class Meistertask : Application(), AppServices.Host, ErrorReporter.ErrorHandler, Logger.LogHandler,
    WorkManagerHolder.WorkManagerProvider, CoroutineConfig {

    /**
     * These three fields are filled by appComponent.injectMeistertask in setupDependencyInjection,
     * and reading one before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var syncMigrationRunner: SyncMigrationRunner

    @Inject
    lateinit var migratePopoversStates: OnboardingMigrator

    @Inject
    lateinit var updateWelcomeToNotesBannerStateUseCase: UpdateWelcomeToNotesBannerStateUseCase

    /**
     * Registered for activity lifecycle callbacks at the start of onCreate, and queried by
     * shouldTrackActivity.
     */
    private val activityTracker = ActivityTracker()

    private lateinit var appComponent: AppComponent

    companion object {
        /**
         * The SupervisorJob means a failing launched task does not cancel its siblings or the
         * scope. Dispatchers.Default runs each launched setup step off the main thread, alongside
         * the rest of onCreate.
         */
        val applicationScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

        @get:JvmStatic
        lateinit var appContext: Context

        @get:JvmStatic
        lateinit var attachmentUtils: AttachmentDownloader
            private set
        lateinit var modelChangeNotificationCenter: ModelChangeNotifier
            private set
        lateinit var ratingManager: RatingManager
            private set

        /**
         * Stays null until initStoreObserver runs, and while it is null
         * acknowledgePendingPurchases does nothing.
         */
        private var storeObserver: MeisterTaskStoreCoordinatorObserver? = null

        @JvmStatic
        fun logout() {
            MeistertaskLoginManager.logout()
        }

        /**
         * Each call replaces any existing observer. It needs appContext, so it must be called
         * after onCreate has assigned it.
         */
        fun initStoreObserver() {
            storeObserver = MeisterTaskStoreCoordinatorObserver(
                appContext,
                applicationScope,
                LicenceRepository.getRepository(appContext),
                PersonRepository.getInstance(),
            ).init()
        }
    }

    /**
     * Notifications post to these channel IDs, so renaming an ID creates a new channel.
     * Re-creating an existing channel does not reset the importance the user has chosen.
     */
    private fun createNotificationChannels() {
        val channelList = mutableListOf<NotificationChannel>()
        val commonChannel = NotificationChannel(
            "channel_common",
            getString(R.string.notification_channel_common),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        channelList.add(commonChannel)

        // IMPORTANCE_HIGH lets due-date notifications show as heads-up, unlike the common channel
        // at IMPORTANCE_DEFAULT.
        val dueDateChannel = NotificationChannel(
            "channel_duedate",
            getString(R.string.notification_channel_due_date),
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        channelList.add(dueDateChannel)

        // If the service lookup returns null, no channels are created and nothing is reported.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannels(channelList)
    }

    /**
     * The login manager is initialized before initStoreCoordinator, which checks whether the user
     * is logged in. Timber and Zendesk are only launched here, so Timber calls made before the
     * trees are planted may be dropped.
     */
    private fun initializeServices() {
        initPlaceholder()
        initLoginManager()
        initDatabase()
        initTimber()
        initZenDesk()
        initStoreCoordinator()
    }

    /**
     * Injected fields can be used only after the last of these three calls.
     */
    private fun setupDependencyInjection() {
        appComponent = DIUtils.initAppComponent(this)
        DIUtils.createComponents()
        appComponent.injectMeistertask(this)
    }

    /**
     * Migrations run before the callbacks are installed. The -1L pushed by SyncService.callback is
     * the same value ProjectChangeCallback uses when projectId is null.
     */
    private fun setupSyncEngine() {
        syncMigrationRunner.executeMigrations()
        SyncService.callback = { currentSyncEngine()?.triggerLocalChangesPush(-1L) }
        BaseMeisterModel.changesCallback = ProjectChangeCallback()
    }

    private fun initAnalytics() {
        AppInfo.setup(appName = "MeisterTask", appVersion = "4.11.2", buildNumber = "630")
    }

    /**
     * WorkManager.initialize may run only once per process and must come before any
     * WorkManager.getInstance call, including the workManager getter below.
     */
    private fun initWorkManager() {
        val config = Configuration.Builder()
            .setWorkerFactory(DelegatingWorkerFactory())
            .build()
        WorkManager.initialize(this, config)
    }

    /**
     * Depends on ratingManager, which onCreate assigns before it calls this method.
     */
    private fun triggerAppStartRating() {
        if (MeistertaskLoginManager.isLoggedIn()) {
            // Trigger App Start Rating
            Timber.i("RatingTriggerAction: AppStart")
            ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.AppStart)
        }
    }

    fun shouldTrackActivity(activity: Class<out Activity>): Boolean {
        return activityTracker.containsActivity(activity)
    }

    private fun initPlaceholder() {
    }

    private fun initDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(this)
            .addDatabaseConfig(config)
            .build())
    }

    private fun initLoginManager() {
        MeistertaskLoginManager.init(this)
    }

    private fun initMarkdown() {
        applicationScope.launch {
            MarkdownParser.warmUp()
        }
    }

    /**
     * Creates the observer only for a logged-in user and only once; a second call keeps the
     * existing observer.
     */
    private fun initStoreCoordinator() {
        if (MeistertaskLoginManager.isLoggedIn()) {
            if (storeObserver == null) {
                initStoreObserver()
            }
        }
    }

    /**
     * Both trees are planted on a background thread, so early log calls on the main thread can run
     * before any tree exists.
     */
    private fun initTimber() {
        applicationScope.launch {
            Timber.plant(DebugTree())
            Timber.plant(ContextTree(this@Meistertask))
        }
    }

    private fun initTracker() {
        // Locale.ROOT keeps lowercasing independent of the device locale, so a build type such as
        // "QA" still matches "qa".
        val environmentType = BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT)
        // Only the qa and release build types get a collector; every other build type gets null.
        val snowplowCollector = when (environmentType) {
            "qa" -> "https://collector-qa.example"
            "release" -> "https://collector.example"
            else -> null
        }

        TrackerDelegate.setTracker(SnowplowTracker(
            "mt",
            snowplowCollector,
            this,
            "MT Android",
        ))
    }

    private fun initZenDesk() {
        applicationScope.launch {
            ZendeskHelper.initZendesk(this@Meistertask)
        }
    }

    /**
     * A null tag uses the plain Timber call, so Timber picks its default tag. info and warn follow
     * the same rule.
     */
    override fun debug(message: String, tag: String?) {
        if (tag != null) Timber.tag(tag).d(message) else Timber.d(message)
    }

    override fun info(message: String, tag: String?) {
        if (tag != null) Timber.tag(tag).i(message) else Timber.i(message)
    }

    override fun warn(message: String, tag: String?) {
        if (tag != null) Timber.tag(tag).w(message) else Timber.w(message)
    }

    /**
     * Errors of the database's coroutine wrappers reach the coroutines that wait on them.
     */
    override fun isCoroutinesEnabled(): Boolean = false

    override val isStoreDisabled: Boolean
        get() = false

    override fun onStoreSetupRequested() {
        // No-op
    }

    /**
     * Does nothing while there is no store observer or the observer has no coordinator.
     */
    override fun acknowledgePendingPurchases() {
        storeObserver?.coordinator?.acknowledgePendingPurchases()
    }

    /**
     * Records the throwable to Crashlytics without rethrowing it, so the caller continues.
     */
    override fun handle(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Looks up the instance on every access. This is valid only after initWorkManager has run in
     * onCreate.
     */
    override val workManager: WorkManager
        get() = WorkManager.getInstance(appContext)

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(activityTracker)
        // Assigned before setupDependencyInjection and every other step, because later setup and
        // companion helpers read appContext.
        appContext = applicationContext
        setupDependencyInjection()
        ContextSetup.initialize(applicationContext)
        CoroutineConfig.setConfig(this)
        ErrorReporter.setHandler(this)
        Logger.setHandler(this)

        initAnalytics()

        // The auth token is passed as a lambda instead of a value read once at startup.
        AccountEnvironment
            .setup(this, MeisterProduct.MeisterTask) {
                MeistertaskLoginManager.getAuthToken()
            }

        modelChangeNotificationCenter = ModelChangeNotifier.getInstance()
        attachmentUtils = AttachmentDownloader()

        createNotificationChannels()

        RemoteConfig.initialize()

        // Starts the login manager, database, logging, Zendesk and store observer before
        // AppServices receives this object as its host.
        initializeServices()
        AppServices.init(this)
        AppServices.getInstance().setHost(this)
        initMarkdown()
        BuildFlags.init(this)
        initTracker()
        // Must be assigned before triggerAppStartRating, which is called near the end of onCreate.
        ratingManager = RatingManager(ZendeskHelper, MeistertaskRatingConfiguration(appContext), RatingStorage(appContext))
        // Emoji setup and font prefetching are separate launches, so they run concurrently, and a
        // failure in one does not cancel the other.
        applicationScope.launch {
            MeisterEmoji.init(this@Meistertask.resources)
        }
        applicationScope.launch {
            FontUtils.prefetchGlobalFonts(appContext)
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        initWorkManager()
        TypefaceProvider.setProvider(FontUtils)
        // Registers this object as the WorkManager provider only after initWorkManager has
        // configured WorkManager.
        WorkManagerHolder.setProvider(this)
        // Uses the injected syncMigrationRunner, so it must come after setupDependencyInjection.
        setupSyncEngine()
        triggerAppStartRating()
        migratePopoversStates.migrate()
        updateWelcomeToNotesBannerStateUseCase()
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        try {
            MeisterTaskStoreCoordinatorObserver.teardown()
        } catch (_: Exception) {
        }
    }

    // region Inner Classes

    class ProjectChangeCallback : BaseMeisterModel.ChangesCallback {
        /**
         * A null projectId is mapped to -1L before the local changes are pushed to the current
         * sync engine, if there is one.
         */
        override fun onChangeSaved(projectId: Long?) {
            currentSyncEngine()?.triggerLocalChangesPush(projectId ?: -1L)
        }
    }

    // endregion
}
