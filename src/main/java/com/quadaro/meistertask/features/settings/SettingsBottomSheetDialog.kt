/*
 * Shows the signed-in person's profile and a settings list in a bottom sheet, opens the matching
 * settings screen for each list item, and runs logout. Injection in onAttach supplies the view
 * model factory, so it must come before onCreateView first reads the view model. Logout starts
 * from a confirmation dialog or from a security screen result that reports the account as deleted.
 * Both paths lock the sheet, show an overlay and ask the view model to log out, and a true value
 * on its loggedOut flow then finishes the activity and opens login. Touches on the avatar go to a
 * gesture detector, where a long press offers to send logs and a quick series of taps forces an
 * initial sync.
 */
package com.quadaro.meistertask.features.settings

import tracking.EventTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meisterkit.security.SecurityActivity
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.service.SupportLogWorker
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.meistertask.util.extension.parentFragmentManagerSafe
import com.quadaro.meistertask.util.extension.launchAndRepeat
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.extensions.setExpandedOnLandscape
import com.quadaro.shared.R as SharedR
import app.databinding.PersonViewBinding
import app.di.SyncSubcomponent
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.registry.InstanceRegistry
import tracking.TrackingEvents
import kotlin.coroutines.CoroutineContext

class SettingsBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set by injection in onAttach; the viewModels initializer below reads it on first access, so
     * the view model must not be touched before attach.
     */
    @Inject
    lateinit var viewModelFactory: SettingsBottomSheetViewModel.ViewModelFactory
    private val viewModel: SettingsBottomSheetViewModel by viewModels {
        androidx.lifecycle.viewmodel.viewModelFactory {
            initializer { viewModelFactory.create() }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if read
     * outside that span.
     */
    private var _binding: PersonViewBinding? = null
    /**
     * Kept so onStart can remove the callback it added last time before adding a new one, instead
     * of stacking one callback per start.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    val binding: PersonViewBinding
        get() = _binding!!

    private val adapter = SettingsAdapter()
    /**
     * The logout sequence runs only for RESULT_OK together with a true EXTRA_ACCOUNT_DELETED
     * extra; every other result is ignored.
     */
    private val securityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            if (it.data?.getBooleanExtra("EXTRA_ACCOUNT_DELETED", false) == true) {
                showAccountDeletion()
            }
        }
    }

    /**
     * Lazy, so the touch listener and onDestroyView share one detector and its timers for the
     * fragment's lifetime.
     */
    private val profileGestureDetector by lazy {
        object : ProfileGestureDetector() {
            /**
             * Called on the main thread after a two-second press; only the positive button
             * enqueues the support log upload.
             */
            override fun onSendLogs() {
                Logger.log("Send logs")
                activity?.let {
                    YesNoDialog.builder()
                        .setMessage(R.string.send_logs_message)
                        .setPositiveButtonText(R.string.action_send)
                        .setPositiveClickListener { _, _ -> SupportLogWorker.enqueue() }
                        .setNegativeButtonText(R.string.cancel)
                        .show(it.supportFragmentManager, "sendLogs")
                }
            }

            override fun onForceSync() {
                Logger.log("Force initial sync multitap")
                if (activity != null) {
                    currentSyncEngine()?.startSyncAfterLogin()
                    Toast.makeText(activity, "Initial sync started", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A long press on the profile offers sending logs, several quick taps force an initial sync.
     */
    abstract class ProfileGestureDetector : CoroutineScope {
        /**
         * There is no parent Job, so coroutines launched here stop only through the stored
         * pressJob and resetJob handles.
         */
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Default
        /**
         * Counts presses since the first press of a series; resetJob sets it back to zero 1.5
         * seconds after that first press.
         */
        private var tapCount = 0
        private var touchedView: View? = null
        private var pressJob: Job? = null
        private var resetJob: Job? = null

        /**
         * A press starts a two-second timer that fires the send-logs action unless a lift or
         * cancel comes first. Each press also adds to tapCount. For example, four presses inside
         * 1.5 seconds make tapCount 4, and the fourth lift sees 4 >= 8 / 2, so it resets the count
         * and forces a sync. Returns true for the four handled actions and false for any other.
         */
        fun onTouchEvent(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchedView = view
                    pressJob = launch {
                        delay(2000L)
                        // The pulse animation and the dialog touch views, so this part is switched
                        // to the main thread.
                        launch(Dispatchers.Main) {
                            playPulseAnimation()
                            onSendLogs()
                        }
                    }

                    // Only the first press schedules the reset, so the 1.5-second window is
                    // measured from the first tap and is not extended by later ones.
                    if (tapCount == 0) {
                        resetJob = launch(Dispatchers.Main) {
                            delay(1500L)
                            tapCount = 0
                        }
                    }
                    tapCount += 1
                }

                MotionEvent.ACTION_UP -> {
                    pressJob?.cancel()
                    pressJob = null

                    if (tapCount >= TAP_LIMIT / 2) {
                        tapCount = 0
                        resetJob?.cancel()

                        playPulseAnimation()
                        onForceSync()
                    }
                }

                // A cancelled gesture stops the long-press timer like a lifted finger does.
                MotionEvent.ACTION_CANCEL -> {
                    pressJob?.cancel()
                    pressJob = null
                }

                // Stops both timers but leaves tapCount as it is.
                MotionEvent.ACTION_OUTSIDE -> {
                    pressJob?.cancel()
                    resetJob?.cancel()
                }

                else -> return false
            }
            return true
        }

        /**
         * Called from onDestroyView so that no pending timer animates a view or shows a dialog
         * after the view is gone.
         */
        fun cancelJobs() {
            pressJob?.cancel()
            resetJob?.cancel()
        }

        /**
         * Animates the view from the most recent press, scaling both axes 1.0 to 1.2 and back to
         * 1.0 together within 300 ms; without a pressed view it does nothing.
         */
        private fun playPulseAnimation() {
            val view = touchedView ?: return
            val scaleUp = 1.2f
            val defaultScale = 1.0f
            val pulseDuration = 300L

            val set = AnimatorSet().apply {
                duration = pulseDuration
                play(ObjectAnimator.ofFloat(view, "scaleX", defaultScale, scaleUp, defaultScale))
                    .with(ObjectAnimator.ofFloat(view, "scaleY", defaultScale, scaleUp, defaultScale))
            }
            set.start()
        }

        abstract fun onSendLogs()
        abstract fun onForceSync()

        companion object {
            // Halved in the lift check, so four taps are enough because of integer division.
            const val TAP_LIMIT = 8
        }
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the theme returned by getTheme below to the dialog.
        setStyle(STYLE_NORMAL, theme)
    }

    /**
     * Takes the first SyncSubcomponent in the registry; first() throws if none is registered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (InstanceRegistry.instances.filterIsInstance<SyncSubcomponent>())
            .first().fragmentSubcomponentFactory().create().injectSettingsBottomSheetDialog(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The person is set once from the view model's current value here, not observed, so later
        // changes to it do not reach this view.
        _binding = PersonViewBinding.inflate(inflater, container, false).apply {
            setOnClickListener(this@SettingsBottomSheetDialog)
            person = viewModel.person.value
        }

        // Applies the bound values right away, so the view is filled in before it is returned.
        _binding?.executePendingBindings()
        return _binding?.root
    }

    override fun getTheme(): Int {
        return R.style.SettingsBottomSheetTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only expand on landscape
        setExpandedOnLandscape()

        setupRecyclerView()
        setupJobBanner()
        setAdapterClickListeners()
        setupProfileTouchListener()
        observeData()
    }

    /**
     * Dismisses the whole dialog once the sheet is dragged to the collapsed state. onStart runs
     * again each time the fragment is started, hence the removal of the earlier callback first.
     */
    override fun onStart() {
        super.onStart()
        val sheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).let { behavior ->
                sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dialog?.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                }.also { sheetCallback = it })
            }
        }
    }

    /**
     * Only the logout button is handled; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.logout_button) {
            showLogoutDialog()
        }
    }

    /**
     * The timers and the adapter listener are cleared while the binding still exists, before the
     * base class tears down the view and the binding is dropped.
     */
    override fun onDestroyView() {
        profileGestureDetector.cancelJobs()
        adapter.clearOnItemClickListener()
        super.onDestroyView()
        _binding = null
    }
    // endregion

    // region Setup
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SettingsBottomSheetDialog.context)
            adapter = this@SettingsBottomSheetDialog.adapter
        }
    }

    private fun setupJobBanner() {
        // Read once when the view is created, so a later change to the remote value does not show
        // or hide the banner.
        val shouldShowJobsBanner = RemoteConfig.showJobBanner
        with(binding.jobBanner) {
            visibility = if (shouldShowJobsBanner) View.VISIBLE else View.GONE
        }

        if (shouldShowJobsBanner) {
            binding.jobBanner.setOnClickListener { view ->
                dismissWithDelay(0)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfig.jobBannerLink))
                activity?.startActivity(intent)
                EventTracker.track(TrackingEvents.JobBannerClickEvent())
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupProfileTouchListener() {
        // Every touch is consumed, whatever the detector returns, so the avatar gets no default
        // click or long-click handling.
        binding.avatarView.setOnTouchListener { v, event ->
            profileGestureDetector.onTouchEvent(v, event)
            true
        }
    }

    private fun setAdapterClickListeners() {
        // Version and Help both open the INFO section, and ids not listed open nothing but still
        // dismiss the sheet.
        adapter.onItemClickListener = { item ->
            when (item.id) {
                ViewIds.settings_theme_item -> openAppearanceSettings()
                ViewIds.settings_plan_item -> openPlanSettings()
                ViewIds.settings_notifications_item -> openNotificationSettings()
                ViewIds.settings_version_item, ViewIds.settings_help_item -> openInfoSettings()
                R.id.settings_security -> openSecuritySettings()
            }

            // Dismiss when clicked on an item other than Security
            if (item.id != R.id.settings_security) {
                dismissWithDelay()
            }
        }
    }
    // endregion

    // region ViewModel Actions
    private fun observeData() {
        launchAndRepeat {
            // Only a true value acts; false values are passed over.
            viewModel.loggedOut.collectLatest { isLoggedOut ->
                if (isLoggedOut) {
                    logoutAndRestart()
                }
            }
        }
    }
    // endregion

    // region Helpers
    private fun dismissWithDelay(timeMillis: Long = 500) {
        // Bound to the view lifecycle, so a pending dismissal is dropped if the view is destroyed
        // first; the state-loss variant does not throw when state has already been saved.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(timeMillis)
            dismissAllowingStateLoss()
        }
    }

    private fun showLogoutDialog() {
        if (isAdded && parentFragmentManagerSafe != null) {
            // Runs in the activity's scope, so awaiting the dialog is not tied to this fragment's
            // view lifecycle.
            activity?.lifecycleScope?.launch {
                if (isLogoutConfirmedDialog()) {
                    showAccountDeletion()
                }
            }
        }
    }

    /**
     * Suspends until the user answers. The positive button gives true, while the negative button
     * and cancelling by back or an outside touch give false. When local changes are pending, the
     * message warns about them.
     */
    private suspend fun isLogoutConfirmedDialog(): Boolean {
        val deferred = CompletableDeferred<Boolean>()

        // Reads pending local changes on the IO dispatcher so the query stays off the main thread.
        val localChanges = withContext(Dispatchers.IO) { LocalChange.getAllLocalChanges() }
        val messageRes = if (localChanges.isNotEmpty()) {
            SharedR.string.logout_message_local_changes
        } else {
            SharedR.string.logout_message
        }

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(SharedR.string.logout_title)
            .setMessage(messageRes)
            .setOnCancelListener {
                deferred.complete(false)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> deferred.complete(false) }
            .setPositiveButton(SharedR.string.logout_confirm) { _, _ -> deferred.complete(true) }
        dialog.show()

        return deferred.await()
    }

    private fun logoutAndRestart() {
        // Reverses the setCancelable(false) applied by showAccountDeletion before the sheet is
        // dismissed.
        setCancelable(true)

        if (isAdded) {
            dismiss()
        }

        // The activity is finished first, then the same activity is used as the context to start
        // login.
        activity?.let {
            it.finish()
            BaseActivity.startLogin(it)
        }
    }

    /**
     * Locks the sheet and shows the overlay while the view model logs out. The loggedOut flow then
     * triggers logoutAndRestart, and the safe call skips the overlay when no view exists.
     */
    private fun showAccountDeletion() {
        setCancelable(false)
        _binding?.frameLayout?.visibility = View.VISIBLE
        viewModel.logoutUser()
    }

    /**
     * Each open helper starts SettingsActivity at one section and needs an attached activity,
     * because requireActivity throws otherwise.
     */
    private fun openAppearanceSettings() {
        SettingsActivity.startSettings(
            context = requireActivity(),
            settingsView = SettingsActivity.SettingsView.APPEARANCE
        )
    }

    private fun openInfoSettings() {
        SettingsActivity.startSettings(
            context = requireActivity(),
            settingsView = SettingsActivity.SettingsView.INFO
        )
    }

    private fun openNotificationSettings() {
        SettingsActivity.startSettings(
            context = requireActivity(),
            settingsView = SettingsActivity.SettingsView.NOTIFICATIONS
        )
    }

    private fun openPlanSettings() {
        SettingsActivity.startSettings(
            context = requireActivity(),
            settingsView = SettingsActivity.SettingsView.PLAN
        )
    }

    /**
     * Launched through securityLauncher so the result comes back to the callback registered above.
     */
    private fun openSecuritySettings() = SecurityActivity.launch(
        requireActivity(),
        securityLauncher,
        MeisterProduct.MeisterTask
    )
    // endregion
}
