/*
 * Drives the dashboard screen: it exposes LiveData for the offline banner, the background and busy
 * state, and a flow of one-shot navigation events that the UI collects. Construction loads the
 * background, refreshes shortcuts, the widget and the watch link, resets sync for a logged-in
 * user, and starts collecting network state and the first valid user. Each resume re-reads the
 * quote setting, triggers a debounced dashboard sync, starts listening for pin changes and may ask
 * for a rating; each pause stops the pin listener. License checks, note creation and project-group
 * creation are started by the UI and report back through events or sync.
 */
package com.quadaro.meistertask.features.dashboard.viewmodel

import app.tracking.TrackerDelegate
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.meisternote.person.repository.NoteLimitIsReachedException
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ThemeIds
import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.DailyQuoteViewModel
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.widget.NewTaskWidget
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.GradientBackground
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.operation.person.PersonSyncOperation
import com.quadaro.meistertask.subscription.util.SubscriptionPreference
import com.quadaro.meistertask.util.Quotes
import com.quadaro.meistertask.util.ShortcutHelper
import com.quadaro.meistertask.util.extension.SettingKey
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.meistertask.view.BannerView
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Plan
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.DashboardOrderRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.tracking.models.NoteCreateSource
import com.quadaro.shared.tracking.models.NoteType
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.licence.LicenceRepository
import com.quadaro.shared.util.network.NetworkListener
import com.quadaro.shared.util.sync.DebounceRunner
import experiments.Feature
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import editor.bridge.NoteRepository
import app.resources.ResourceProvider
import app.subscriptions.Subscription
import tracking.NoteCreateEvent
import tracking.TrackingEvents
import wear.WearMessenger

/**
 * The view model keeps a Context field for its whole life, which lint flags; the annotation
 * silences that check. Its state is split between LiveData for values the screen renders and a
 * shared flow for events that should fire once.
 */
@SuppressLint("StaticFieldLeak")
class DashboardViewModel constructor(
    savedInstanceState: Bundle?,
    private val safeContext: Context,
    private val ratingManager: RatingManager,
    private val resourceProvider: ResourceProvider,
    private val licenceRepository: LicenceRepository,
    private val personRepository: PersonRepository,
    private val dashboardOrderRepository: DashboardOrderRepository,
    private val projectGroupRepository: ProjectGroupRepository,
    private val getBasicUserProjectLimit: GetBasicUserProjectLimitUseCase,
    private val networkListener: NetworkListener,
    private val noteRepository: NoteRepository,
    private val growthBookExperimentationService: GrowthBookExperimentationService,
    coreEnvironment: CoreEnvironment
) : BaseViewModel2<BaseMeisterModel>(savedInstanceState) {

    // region Navigation Events

    sealed interface Event {
        data object ShowRating : Event

        data object PresentProOrTrial : Event

        /**
         * Every field defaults to null so each caller sets only what applies: the churn path
         * passes just a trigger, the note-limit path passes a feature and a conversion point.
         */
        data class ShowUpgradeScreen(
            val trigger: Subscription.Trigger? = null,
            val feature: MeisterTaskFeature? = null,
            val conversionPoint: ConversionPoint? = null
        ) : Event
        data class ShowRenewScreen(val plan: Plan) : Event
        data class ShowNote(val token: String) : Event
        data object QuoteSettingValueChange : Event
    }

    /**
     * Starts with a default BannerState; the network collector replaces it with an offline banner
     * or resets it to a default one.
     */
    private val bannerStateLiveData = MutableLiveData(BannerView.BannerState())
    val bannerState: LiveData<BannerView.BannerState> = bannerStateLiveData

    // Pin change listening job
    private var pinJob: Job? = null

    // Debouncers for dashboard fetches and churn checks
    private var fetchDebounceRunner = DebounceRunner(60.toDuration(DurationUnit.SECONDS))
    /**
     * Churn checks use their own five-minute window, so they are throttled separately from
     * dashboard fetches.
     */
    private var churnDebounceRunner = DebounceRunner(5.toDuration(DurationUnit.MINUTES))

    /**
     * Starts as true, so the first resume with the setting on changes nothing and emits no event.
     */
    var isGreetingEnabled: Boolean = true
        private set

    val themeColor: Int = ThemeIds.dashboardThemeColor

    /**
     * Built once at construction with the quotes loaded from Quotes at that moment; later quote
     * changes are not picked up here.
     */
    private val notificationsAdapter =
        DailyQuoteViewModel(safeContext, Quotes(safeContext).getQuotes())

    /**
     * Starts as false; toggleBusyState and consumeBusyState are the only writers.
     */
    private val busyState = MutableLiveData(false)
    val busyStateValue: LiveData<Boolean> get() = busyState

    /**
     * Created with no replay and no extra buffer, so an event emitted while nobody collects is
     * dropped rather than delivered later.
     */
    private val eventEmitter = MutableSharedFlow<Event>()
    val events: Flow<Event> = eventEmitter

    private var backgroundLiveData = MutableLiveData<Background>()
    val background: LiveData<Background> = backgroundLiveData

    /**
     * Maps each background to its full-size drawable id; a null background maps to null.
     */
    val backgroundImageResource: LiveData<Int?> = background.map {
        it?.getImageId(safeContext, Background.DrawableSize.full)
    }

    /**
     * Gradients are dimmed less (0.3) than other backgrounds (0.5); a null background is not a
     * GradientBackground, so it also gets 0.5.
     */
    val dimmingViewAlpha: LiveData<Float> = background.map {
        if (it is GradientBackground) 0.3f else 0.5f
    }

    /**
     * Picks the screen for an expired plan: if the license checker still reports pro features
     * available, the upgrade screen opens with the CHURN trigger, otherwise the renew screen opens
     * for the given plan. Any Throwable, including one from reaching MKEnvironment, is logged and
     * no event is emitted.
     */
    private fun checkChurnForPlan(plan: Plan) {
        try {
            val licenseChecker = MKEnvironment.current.getLicenseChecker()
            if (licenseChecker.isProFeatureAvailable()) {
                emitEvent(Event.ShowUpgradeScreen(Subscription.Trigger.CHURN))
            } else {
                emitEvent(Event.ShowRenewScreen(plan))
            }
        } catch (e: Throwable) {
            Logger.myLog("Exception thrown while checking if user is churning $e")
        }
    }

    /**
     * Emits on viewModelScope so callers need not suspend; once the view model is cleared, pending
     * emissions are cancelled.
     */
    private fun emitEvent(event: Event) {
        viewModelScope.launch {
            eventEmitter.emit(event)
        }
    }

    init {
        // Initialization code that runs once
        loadBackground()
        ShortcutHelper.updateShortcuts(safeContext)
        NewTaskWidget.requestWidgetUpdate(safeContext)
        val wearMessenger = WearMessenger.getInstance()
        wearMessenger.registerClient()

        // Watch communication is set up only for a logged-in user; registerClient above runs in
        // every case.
        if (MeistertaskLoginManager.isLoggedIn()) {
            wearMessenger.setupWearComm()
        }
        if (MeistertaskLoginManager.isLoggedIn()) {
            // For a logged-in user, the current sync engine's resources are released before
            // CoreEnvironment resets sync, so work is not left on the engine being replaced.
            currentSyncEngine()?.releaseResources()
            coreEnvironment.resetSync()
        }

        // Start observing network state
        observeNetworkState()

        // Observe current user
        observeCurrentUserFlow()
    }

    /**
     * Skipped when logged out, and skipped while the engine is still syncing after login unless
     * forceRefresh is set. forceRefresh is passed as the runner's first argument, so a forced
     * refresh bypasses the one-minute window and also queues a person sync after the dashboard
     * operation.
     */
    private fun fetchDashboardData(forceRefresh: Boolean = false) {
        if (MeistertaskLoginManager.isLoggedIn()) {
            val syncEngine = currentSyncEngine()
            if (syncEngine?.isSyncingAfterLogin == true && !forceRefresh) {
                // We're syncing after login. Don't trigger extra fetches
                return
            }

            viewModelScope.launch {
                // Use the current coroutine scope that will be automatically cancelled
                // when the viewModel instance is cleaned up
                fetchDebounceRunner.run(forceRefresh) {
                    withContext(Dispatchers.IO) {
                        currentSyncEngine()?.executeOperation(OperationBuilder.DashboardBuilder)
                        // Update background
                        loadBackground()

                        if (forceRefresh) {
                            currentSyncEngine()?.addSyncOperation(OperationBuilder.PersonBuilder)
                        }
                    }
                }
                // A due churn check runs at once; otherwise the block runs under a five-minute
                // debounce that is separate from the one-minute fetch debounce.
                churnDebounceRunner.run(
                    isThresholdIgnored = PersonSyncOperation.shouldCheckForChurn(),
                ) {
                    PersonSyncOperation.updateLastChurnCheckDate()
                    currentSyncEngine()?.addSyncOperation(OperationBuilder.PersonBuilder)
                }
            }
        }
    }

    /**
     * Sets the tracking user id from the person's userId.
     */
    private fun identifyUser(currentUser: Person) {
        TrackerDelegate.setUserId(currentUser.userId)
    }

    /**
     * Register listener for PINs
     *
     * Intention is to refresh the "My Tasks" list when a pin changes.
     */
    private fun listenForPinChange() {
        // Cancelled in onPause and reassigned in onResume, so only one collector runs while the
        // screen is resumed.
        pinJob =
            viewModelScope.launch {
                FlowModelChangeNotificationCenter.instance
                    .changeEvents
                    .asSharedFlow()
                    .filter {
                        // Filter only Pin changes
                        it.modelClass == Pin::class
                    }.debounce(150)
                    .collectLatest {
                        // Refresh My Tasks
                        MyTasksFilterAdapter.reloadSelectedPin()
                    }
            }
    }

    /**
     * Waits for the first person that is non-null and has a non-zero userId, identifies them once
     * and then stops collecting. If no such person appears, the coroutine stays suspended until
     * the scope is cancelled.
     */
    private fun observeCurrentUserFlow() {
        viewModelScope.launch {
            personRepository.observeAll()
                .filter { it != null && it.userId != 0L }
                .first().also { identifyUser(it!!) }
        }
    }

    /**
     * Collects for the life of the view model. Offline shows a banner with the offline title and
     * message; online puts back a default BannerState.
     */
    private fun observeNetworkState() {
        viewModelScope.launch {
            networkListener.isNetworkAvailable.collect { isNetworkAvailable ->
                if (!isNetworkAvailable) {
                    bannerStateLiveData.postValue(
                        BannerView.BannerState(
                            shouldShow = true,
                            labelText = resourceProvider.getString(StringIds.offline_banner_title),
                            infoText = resourceProvider.getString(StringIds.offline_banner_message)
                        )
                    )
                } else {
                    bannerStateLiveData.postValue(BannerView.BannerState())
                }
            }
        }
    }

    /**
     * Asks the RatingManager on each resume, so the rating prompt can appear on any return to the
     * screen.
     */
    private fun showRatingIfNeeded() {
        if (ratingManager.shouldShowRating()) {
            emitEvent(Event.ShowRating)
        }
    }

    /**
     * Does nothing when logged out. A basic user gets the trial or pro offer only when
     * SubscriptionPreference says to present it; an expired licence goes through the churn check.
     * Both paths then call notifyChange so bound views re-read their values.
     */
    fun checkLicense() {
        if (!MeistertaskLoginManager.isLoggedIn()) {
            return
        }
        viewModelScope.launch {
            licenceRepository.checkLicence(
                context = safeContext,
                onUserBasic = {
                    if (SubscriptionPreference.shouldPresentTrial()) {
                        emitEvent(Event.PresentProOrTrial)
                        notifyChange()
                    }
                },
                onLicenceExpired = { plan ->
                    checkChurnForPlan(plan)
                    notifyChange()
                }
            )
        }
    }

    /**
     * Reads and clears the busy flag in one call. Null counts as busy, so null or true returns
     * true and sets the flag to false, while false returns false and leaves it unchanged.
     */
    fun consumeBusyState(): Boolean {
        val isBusyState = busyState.value != false
        if (isBusyState) {
            busyState.value = false
        }
        return isBusyState
    }

    /**
     * Creates a note named with the default new-note string and opens it when a start token comes
     * back; a null token emits nothing. Reaching the note limit opens the upgrade screen instead,
     * and other exceptions are not caught here.
     */
    fun createNewNote() {
        viewModelScope.launch {
            try {
                val startToken = noteRepository.create(
                    name = resourceProvider.getString(StringIds.new_note_name)
                )
                startToken?.let {
                    emitEvent(Event.ShowNote(it))
                }
            } catch (e: NoteLimitIsReachedException) {
                emitEvent(
                    Event.ShowUpgradeScreen(
                        feature = MeisterTaskFeature.UNLIMITED_PROJECTS,
                        conversionPoint = ConversionPoint.UNLIMITED_NOTES
                    )
                )
            }
        }

        // Tracking runs right after the launch, before creation finishes, so it is sent whether or
        // not the note is created.
        NoteCreateEvent(
            type = NoteType.ROOT,
            source = NoteCreateSource.NEW_NOTE
        ).track()
    }

    /**
     * Returns at once for an empty name; otherwise the work runs on the IO dispatcher.
     */
    fun createProjectGroup(name: String) {
        if (name.isEmpty()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val syncQueue = PendingSyncQueue()
            val projectGroup = projectGroupRepository.create()
            // Trimming with the <= ' ' predicate removes spaces and control characters from both
            // ends.
            projectGroup.name = name.trim { it <= ' ' }
            projectGroup.expanded = true
            // The group is queued before the order entry because the order refers to the group's
            // remoteId; syncAll then sends both queued saves together.
            syncQueue.queueSave(projectGroup)

            val order = dashboardOrderRepository.getDashboardOrder()
            order.itemType = DashboardOrder.DashboardOrderType.ProjectGroup.getValue()
            order.itemId = projectGroup.remoteId
            // The order's sequence comes from the repository's next value for the ProjectGroup
            // type, converted to Double.
            order.sequence =
                dashboardOrderRepository.getOrderValue(DashboardOrder.DashboardOrderType.ProjectGroup).toDouble()
            syncQueue.queueSave(order)
            syncQueue.syncAll()

            // Tracking
            TrackingEvents.ProjectGroupCreateEvent().track()
        }
    }

    /* region Lifecycle */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops pin listening while paused; onResume starts a new collector.
        pinJob?.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Applies the quote setting on each resume so a change made in settings reaches the
        // dashboard on return.
        setGreetingEnabled(SettingKey.ShowQuoteSetting.getCurrentValue(safeContext))
        fetchDashboardData()
        listenForPinChange()
        showRatingIfNeeded()
    }

    /* endregion Lifecycle */

    /**
     * Load dashboard Background.
     */
    fun loadBackground() {
        // Runs on the IO dispatcher and posts only a non-null background that differs from the
        // current one, so observers are not re-notified for an unchanged value.
        viewModelScope.launch(Dispatchers.IO) {
            Background.getDashboardBackground()?.let { background ->
                if (background != backgroundLiveData.value) {
                    backgroundLiveData.postValue(background)
                }
            }
        }
    }

    /**
     * Hard refresh the dashboard.
     */
    fun refreshDashboard() {
        // Passes forceRefresh, so the fetch ignores the post-login skip and the one-minute window
        // and also queues a person sync.
        fetchDashboardData(forceRefresh = true)
    }

    /**
     * Toggles the greeting display if [SettingKey.ShowQuoteSetting] value changes.
     *
     * @param value enabled/disabled
     */
    fun setGreetingEnabled(value: Boolean) {
        // Acts only on a real change: it stores the value, emits QuoteSettingValueChange and
        // notifies two bound properties by their numeric ids.
        if (isGreetingEnabled != value) {
            isGreetingEnabled = value

            emitEvent(Event.QuoteSettingValueChange)

            notifyPropertyChanged(178)
            notifyPropertyChanged(70)
        }
    }

    /**
     * With the greeting on, the hour picks the text: below 12 is morning, 12 to 17 is afternoon,
     * and 18 or later is evening, so 17:59 gives afternoon and 18:00 gives evening. The user's
     * first name is appended as "greeting, firstname!" when a user value exists; with the greeting
     * off, the fetch-quote string is returned.
     */
    fun getGreeting(): String {
        return if (isGreetingEnabled) {
            val now = Calendar.getInstance()
            val user = personRepository.observeAll().value
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val greeting = when {
                hour < 12 -> safeContext.resources.getString(StringIds.good_morning_user)
                hour < 18 -> safeContext.resources.getString(StringIds.good_afternoon_user)
                else -> safeContext.resources.getString(StringIds.good_evening_user)
            }

            if (user != null) {
                String.format("%s, %s!", greeting, user.firstname)
            } else {
                String.format("%s", greeting)
            }
        } else {
            val fetchQuote = safeContext.getString(StringIds.fetch_quote)
            fetchQuote
        }
    }

    fun toggleBusyState() {
        // A null state counts as not busy, so the first toggle sets true.
        when (busyState.value) {
            null -> busyState.value = true
            true -> busyState.value = false
            false -> busyState.value = true
        }
    }

    /**
     * Lets callers create the view model with a saved-state Bundle while the other dependencies
     * are supplied elsewhere.
     */
    interface Factory {
        fun create(savedInstanceState: Bundle?): DashboardViewModel
    }

    val notificationsAdapterValue: DailyQuoteViewModel get() = notificationsAdapter

    /**
     * Each call wraps the repository flow in a new LiveData.
     */
    fun getCurrentUser() = personRepository.observeAll().asLiveData()

    /**
     * Returns false when the SHOW_GREETING flag has no value from GrowthBook.
     */
    fun isFeatureEnabled(): Boolean =
        growthBookExperimentationService.getBoolean(Feature.SHOW_GREETING, false)

    /**
     * Suspends while the use case checks the basic user's project limit.
     */
    suspend fun isProjectLimitExceeded(): Boolean = getBasicUserProjectLimit.isProjectLimitExceeded()

    fun isLoggedIn(): Boolean = MeistertaskLoginManager.isLoggedIn()
}
