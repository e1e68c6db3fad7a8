/*
 * Shows the settings info and about screen, filling a data-bound layout with the version, debug
 * flag and backend provider, and sending row taps to the help center, request list, licenses,
 * store page, share chooser and push test. Fields are injected in onAttach, before onCreateView
 * first reads the lazy view model. A shake detector set up in onViewCreated reveals the hidden
 * details layout. It is attached to the accelerometer in onResume and detached in onPause. A long
 * press on the debug trigger opens the debug screen.
 */
package com.quadaro.meistertask.features.settings.info

import app.network.api.BackendEnvironmentProvider
import app.databinding.AboutInfoBinding
import app.di.SyncSubcomponent
import app.registry.InstanceRegistry
import tracking.TrackingEvents

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ShareCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.debug.view.DebugActivity
import com.quadaro.meistertask.util.ZendeskHelper
import com.quadaro.meistertask.util.ShakeDetector
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.notifications.FirebaseTokenManager
import com.quadaro.shared.util.notifications.PushTestListener
import ui.extensions.setVisible

import javax.inject.Inject

import zendesk.support.guide.HelpCenterActivity
import zendesk.support.requestlist.RequestListActivity

/**
 * Settings [androidx.fragment.app.Fragment] showing the info and about section.
 */

@Suppress("TooManyFunctions")
class SettingsInfoAboutFragment : Fragment(), View.OnClickListener, View.OnLongClickListener {

    /**
     * These stay null until onViewCreated fills them, and sensorManager or sensor can stay null if
     * the activity is gone, the device has no accelerometer or setup throws; onResume and onPause
     * check for null first.
     */
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var shakeDetector: ShakeDetector? = null

    /**
     * Kept so the shake callback, which runs long after onCreateView returns, can still reach the
     * details layout and show it.
     */
    private var rootView: View? = null

    @Inject
    lateinit var viewModelFactory: SettingsInfoViewModel.Factory

    @Inject
    lateinit var backendUrlResolver: BackendEnvironmentProvider

    /**
     * The delegate is lazy, so viewModelFactory is first read on access in onCreateView; reading
     * it before onAttach injects would throw because the field is lateinit.
     */
    private val viewModel by viewModels<SettingsInfoViewModel> {
        viewModelFactory {
            initializer { viewModelFactory.create() }
        }
    }

    /**
     * first() throws NoSuchElementException when the registry holds no SyncSubcomponent, so that
     * component must be registered before this fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting Fields
        InstanceRegistry.instances
            .filterIsInstance<SyncSubcomponent>()
            .first()
            .fragmentSubcomponentFactory()
            .create()
            .injectSettingsInfoAboutFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        RemoteConfig.fetchNewestData()

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: AboutInfoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_about, container, false)

        rootView = binding.detailsLayout

        // The layout hands each click and long click to this fragment, which picks the action by
        // view id.
        binding.onLongClickListener = this
        binding.onClickListener = this

        binding.versionText = viewModel.version
        binding.isDebug = viewModel.isDebug
        binding.backendProvider = backendUrlResolver

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(R.string.info)

        // Any failure while setting up the sensor is reported and leaves the shake reveal off
        // without crashing the screen.
        try {
            // With the nullable cast, a detached fragment gives a null manager instead of a
            // ClassCastException.
            sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            shakeDetector = ShakeDetector()
            shakeDetector?.setListener(
                object : ShakeDetector.ShakeListener {
                    override fun onShake(count: Int) {
                        // The shake count is ignored, so the first shake detected shows the
                        // layout.
                        rootView?.setVisible(true)
                    }
                }
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    override fun onPause() {
        // Unregistering before super.onPause stops shake events from arriving while the screen is
        // paused.
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(shakeDetector)
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (sensorManager != null && sensor != null && sensorManager != null) {
            // SENSOR_DELAY_UI asks for a rate suited to UI updates; registration happens again on
            // every resume after the unregister in onPause.
            sensorManager!!.registerListener(
                shakeDetector,
                sensor,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here does nothing.
        when (v?.id) {
            R.id.request_list -> showRequestList()
            R.id.help_center -> showHelpCenter()
            R.id.licenses -> openLicenses()
            R.id.rate_app -> openPlayStore()
            R.id.share_app -> shareApp()
            R.id.test_push -> triggerTestPush()
            R.id.noop_button -> doNothing()
        }
    }

    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.debug_trigger -> openDebugActivity()
        }
        // Returning true marks every long press as handled, even on views other than the debug
        // trigger.
        return true
    }

    /**
     * Opens the [com.quadaro.meistertask.features.debug.view.DebugActivity] for the current application.
     */
    private fun openDebugActivity() {
        DebugActivity.start(requireActivity())
    }

    /**
     * Opens the Zensdesk helpcenter activity.
     * @see [ZendeskHelper]
     */
    private fun showHelpCenter() {
        // The identity is refreshed on each open, before the configuration is built.
        ZendeskHelper.updateIdentity()

        HelpCenterActivity.builder()
            .show(requireActivity(), ZendeskHelper.createConfiguration())
    }

    /**
     * Opens the open source licenses screen.
     */
    private fun openLicenses() {
        startActivity(Intent(activity, OssLicensesMenuActivity::class.java))
    }

    /**
     * Opens the Zensdesk request list activity.
     * @see [ZendeskHelper]
     */
    private fun showRequestList() {
        ZendeskHelper.updateIdentity()

        // Show the request list
        RequestListActivity.builder()
            .show(requireActivity(), ZendeskHelper.createConfiguration())
    }

    /**
     * Opens the app in the Play Store and tracks it.
     */
    private fun openPlayStore() {
        // If no app can handle the view intent, startActivity throws ActivityNotFoundException; it
        // is reported, and the tracking event after it is skipped.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.quadaro.meistertask.native")
            )
            // When the fragment is detached nothing opens, yet the rate event is still tracked.
            activity?.startActivity(intent)

            // Tracking
            TrackingEvents.SettingsRateAppEvent().track()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Do Nothing
     */
    private fun doNothing() {
        // Intentionally empty.
    }

    /**
     * Opens the share intent, a system modal that lists options where to send the text to.
     */
    private fun shareApp() {
        // getString throws IllegalStateException once the fragment is detached; any exception here
        // ends the method before the share event is tracked.
        try {
            val shareTitle = getString(R.string.share_via)
            val shareText = getString(R.string.share_appTest)
            activity?.let {
                ShareCompat.IntentBuilder(it)
                    .setType("text/plain")
                    .setChooserTitle(shareTitle)
                    .setText(shareText)
                    .startChooser()
            }

            // Tracking
            TrackingEvents.SettingsShareEvent().track()
        } catch (e: Exception) {
        }
    }

    private fun triggerTestPush() {
        // Returns early when detached; each callback checks activity again because the result can
        // arrive after the fragment has left its activity.
        activity ?: return
        FirebaseTokenManager.get()
            .triggerPushTest(object : PushTestListener {
                override fun onSuccess() {
                    activity?.let { Toast.makeText(it, "Push was successfully triggered!", Toast.LENGTH_SHORT).show() }
                }

                override fun onFailure() {
                    activity?.let { Toast.makeText(it, "Push could not be triggered!", Toast.LENGTH_SHORT).show() }
                }

                override fun onTokenEmpty() {
                    activity?.let { Toast.makeText(it, "Push system is not initialized, please make sure to have a valid Google Play Login and reinstall the app.", Toast.LENGTH_SHORT).show() }
                }
            })
    }
}
