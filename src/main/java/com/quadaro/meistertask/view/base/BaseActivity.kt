/*
 * Base activity that owns a view model of type VM and handles login gating. Before super.onCreate,
 * onCreate copies shared text or stream data into extras. It then sends users who are not logged
 * in to login and finishes the activity. Next it builds the view model through ViewModelProvider,
 * registers it as a lifecycle observer and checks that the environment exists. Later callbacks
 * forward new intents and saved state to that view model, so subclasses may touch viewModel only
 * after super.onCreate.
 */
package com.quadaro.meistertask.view.base

import activation.ActivationLinkParser
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActivityNavigator
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.Credentials
import com.quadaro.meisterkit.login.LoginActivity
import com.quadaro.meisterkit.login.LoginConfiguration
import com.quadaro.meisterkit.login.social.SocialLoginType
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.service.SaveUserService
import com.quadaro.meistertask.util.TransitionUtil
import com.quadaro.meistertask.util.extension.PendingIntentFlags
import com.quadaro.meistertask.view.onboarding.OnboardingPage1
import com.quadaro.meistertask.view.onboarding.OnboardingPage2
import com.quadaro.meistertask.view.onboarding.OnboardingPage3
import com.quadaro.meistertask.view.onboarding.OnboardingPage4
import com.quadaro.shared.Secrets
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.util.MeistertaskLoginManager
import logging.Logger
import tracking.EventTracker
import tracking.TrackingEvents

abstract class BaseActivity<VM : BaseViewModel2<*>> : AppCompatActivity() {

    /**
     * Assigned in onCreate after super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: VM

    abstract fun createViewModel(savedInstanceState: Bundle?): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the note or attachment extras are already in the intent
        // when anything reads it.
        handleShareIntent()
        Logger.debug("onCreate %s", this::class.java.simpleName)

        // Even when this returns true and finish has been called, onCreate goes on to create the
        // view model and check the environment.
        if (handleLoginRedirect()) {
            Logger.debug("User needs login - Missing PersonId!")
        }

        super.onCreate(savedInstanceState)

        // ViewModelProvider keys the instance by its class and uses the factory only when no
        // instance is retained, so configuration changes keep the existing view model.
        viewModel = obtainViewModel(savedInstanceState).also { lifecycle.addObserver(it) }
        initEnvironment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.onNewIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause %s", this::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("onResume %s", this::class.java.simpleName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its state into outState before the superclass saves the bundle.
        viewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        Logger.debug("onStart %s", this::class.java.simpleName)
    }

    override fun onStop() {
        super.onStop()
        Logger.debug("onStop %s", this::class.java.simpleName)
    }

    private fun obtainViewModel(savedInstanceState: Bundle?): VM {
        // A fresh instance is built on every call; if the provider already holds one of this
        // class, the fresh one is not used.
        val viewModel = createViewModel(savedInstanceState)
        return ViewModelProvider(
            this,
            BaseViewModelFactory { viewModel }
        )[viewModel::class.java]
    }

    /**
     * A method to add attachments to intents from another app
     */
    private fun handleShareIntent() {
        intent.apply {
            val type = type

            // Only ACTION_SEND with a MIME type is handled: text types copy EXTRA_TEXT into the
            // note extra, and any other type copies the EXTRA_STREAM URI into the attachment
            // extra, which may be null.
            if (Intent.ACTION_SEND == action && type != null) {
                if (type.startsWith("text/")) {
                    putExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE", getStringExtra(Intent.EXTRA_TEXT))
                } else {
                    val attachment: Uri? = extras?.let {
                        // API 33 offers the typed getParcelable; older versions use the deprecated
                        // call with a safe cast, so a parcelable that isn't a Uri becomes null.
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getParcelable(Intent.EXTRA_STREAM, Uri::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelable<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                        }
                    }
                    putExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT", attachment)
                }
            }
        }
    }

    private fun handleLoginRedirect(): Boolean {
        val intent: Intent = intent
        var activationCode: String? = null
        var activationUserId: String? = null

        intent?.let {
            val action = it.action
            val data: Uri? = it.data

            // Activation data is parsed only when both action and data exist; the pair's first
            // value is the code and its second is the user id.
            if (action != null && data != null) {
                val activationLink = ActivationLinkParser.parse(action, data)
                activationCode = activationLink.first
                activationUserId = activationLink.second
            }
        }

        // Not logged in: login starts with whatever activation data was found, this activity
        // finishes without a transition animation, and true is returned.
        if (!MeistertaskLoginManager.isLoggedIn()) {
            startLogin(
                context = this,
                activationCode = activationCode,
                activationUserId = activationUserId
            )

            finish()
            TransitionUtil.skipAnimation(this)
            return true

        } else if (!TextUtils.isEmpty(activationCode) && !TextUtils.isEmpty(activationUserId)) {
            EventTracker.track(TrackingEvents.EmailActivationLoggedInEvent())
        }

        return false
    }

    private fun initEnvironment() {
        // For logged-in users, failing to read the current environment is logged and reported,
        // then the user is logged out.
        if (MeistertaskLoginManager.isLoggedIn()) {
            try {
                // Throws if the environment has not been initialized yet.
                MKEnvironment.current
            } catch (e: Exception) {
                Logger.error("MKEnvironment is not initialized!")
                ErrorReporter.report(e)
                Meistertask.logout()
            }
        }
    }

    override fun finish() {
        super.finish()
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    companion object {

        /**
         * Builds and starts the LoginActivity intent; used by handleLoginRedirect and open to
         * other callers that hold an Activity.
         */
        fun startLogin(
            context: Activity,
            activationCode: String? = null,
            activationUserId: String? = null
        ) {
            val socialLogins = arrayListOf(
                SocialLoginType("Apple", "apple", false),
                SocialLoginType("Microsoft", "office365", false)
            )

            // Only an observed environment value that is non-null and marked production picks the
            // Secrets-based credentials; a null value falls to the other branch.
            val credentials = if (AccountEnvironment.current().environment.observeEnvironment().value?.isProduction == true) {
                Secrets.run {
                    Credentials(
                        MeisterProduct.MeisterTask,
                        "https://www.taskboard.example",
                        getKey2,
                        getKey3,
                        getKey1
                    )
                }
            } else {
                Credentials(
                    MeisterProduct.MeisterTask,
                    "https://www.taskboard.example",
                    "",
                    "",
                    ""
                )
            }.also {
                // Activation values are attached to whichever credentials were chosen, and both
                // may be null.
                it.activationCode = activationCode
                it.activationUserId = activationUserId
            }

            val onboardingPages = arrayListOf<Class<*>>(
                OnboardingPage1::class.java,
                OnboardingPage2::class.java,
                OnboardingPage3::class.java,
                OnboardingPage4::class.java
            )

            val saveUserServiceIntent = Intent(context, SaveUserService::class.java)
            // The service and dashboard PendingIntents are passed to LoginActivity.newIntent as
            // its last two arguments.
            val saveUserServicePending = PendingIntent.getService(
                context,
                2,
                saveUserServiceIntent,
                PendingIntentFlags.updateCurrentFlag()
            )

            val dashboardActivityIntent = Intent(context, DashboardActivity::class.java)
            val syncActivityPending = PendingIntent.getActivity(
                context,
                3,
                dashboardActivityIntent,
                PendingIntentFlags.updateCurrentFlag()
            )

            val intent = LoginActivity.newIntent(
                context,
                LoginConfiguration(
                    socialLogins,
                    onboardingPages,
                    true,
                    true
                ),
                credentials,
                saveUserServicePending,
                syncActivityPending
            )

            // NEW_TASK with CLEAR_TASK removes the current task's activities, so login becomes the
            // task root and Back cannot return to earlier screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
