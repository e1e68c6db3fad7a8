/*
 * Keeps one process-wide tracker that sends actions, logins, sign-ups and screens to both Firebase
 * Analytics and Amplitude. It also sends user identity and properties to Amplitude, and the user
 * ID to Crashlytics. Firebase logging goes through the companion's instance, which exists only
 * after init has been called with the Application. Until then the Firebase calls are skipped,
 * while Amplitude logging still runs. Amplitude event names are a fixed platform prefix plus a
 * normalized name.
 */
package com.quadaro.shared.tracking

import android.app.Application
import android.os.Bundle
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quadaro.shared.model.Person
import timber.log.Timber

/**
 * The constructor is private, so init in the companion is the only way to create an instance.
 */
class UsageTracker private constructor(application: Application) {

    private val firebaseAnalyticsLazy = lazy { FirebaseAnalytics.getInstance(application) }

    /**
     * Runs once per instance, so Amplitude is configured only by the first init call.
     */
    init {
        Amplitude.getInstance().initialize(application, "YOUR_AMPLITUDE_API_KEY")
        Amplitude.getInstance().enableForegroundTracking(application)
        Amplitude.getInstance().trackSessionEvents(true)
        Amplitude.getInstance().o()
    }

    fun getFirebaseAnalytics(): FirebaseAnalytics? {
        return firebaseAnalyticsLazy.value
    }

    companion object {

        private var instance: UsageTracker? = null

        /**
         * Lowercases with the default locale and turns spaces into underscores, so "Open Settings"
         * becomes "open_settings".
         */
        private fun toAnalyticsName(name: String): String? {
            return name.toLowerCase().replace(" ", "_")
        }

        /**
         * Later calls keep the first instance and its Application.
         */
        fun init(application: Application) {
            if (instance == null) {
                instance = UsageTracker(application)
            }
        }

        /**
         * Does nothing when there is no current user ID. Otherwise it sets the same ID in
         * Amplitude and, with a label prefix, in Crashlytics, and marks the user with has_account.
         */
        fun identifyUser() {
            Person.getCurrentUserId()?.let { currentUserId ->
                val userId = currentUserId.toString()
                Amplitude.getInstance().setUserId(userId)

                val properties = Identify()
                properties.set("has_account", true)
                Amplitude.getInstance().identify(properties)
                FirebaseCrashlytics.getInstance().setUserId("UserID: $userId")
            }
        }

        fun setPlan(plan: String) {
            // An empty plan is ignored, so it never overwrites a plan already stored.
            if (plan.isEmpty()) return

            val normalizedPlan = plan.toLowerCase()
            val properties = Identify()
            properties.set("plan", normalizedPlan)
            Amplitude.getInstance().identify(properties)
        }


        fun setUserProperty(property: String, value: Any) {
            // Each branch picks the matching Identify.set overload by runtime type. Any other
            // type, such as Double, throws IllegalArgumentException, and
            // EventUsageTracker.setUserProperty passes that exception on to its caller.
            val properties = when (value) {
                is Boolean -> Identify().apply { set(property, value) }
                is Int -> Identify().apply { set(property, value) }
                is Long -> Identify().apply { set(property, value) }
                is Float -> Identify().apply { set(property, value) }
                is String -> Identify().apply { set(property, value) }
                else -> throw IllegalArgumentException("unknown type for user property $property $value")
            }
            Amplitude.getInstance().identify(properties)
        }

        fun trackAction(actionName: String, parameters: Map<String, String>?) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, actionName)
            // Caller parameters are added after ITEM_NAME, so a parameter with that same key
            // replaces the action name.
            parameters?.forEach { entry -> params.putString(entry.key, entry.value) }
            // Firebase gets the raw action name, while Amplitude gets the prefixed, normalized
            // one.
            instance?.getFirebaseAnalytics()?.logEvent(actionName, params)
            Amplitude.getInstance().logEvent("android_action_" + toAnalyticsName(actionName))
            Timber.e("[Action] $actionName")
        }

        fun trackLogin(loginMethod: String) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.METHOD, loginMethod)
            instance?.getFirebaseAnalytics()?.logEvent(FirebaseAnalytics.Event.LOGIN, params)
            Amplitude.getInstance().logEvent("android_login_" + toAnalyticsName(loginMethod))
        }

        /**
         * JvmStatic lets Java call UsageTracker.trackScreen without going through Companion.
         */
        @JvmStatic
        fun trackScreen(screenName: String) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Screen")
            params.putString("content", screenName)
            // Screens are logged in Firebase as VIEW_ITEM events, with content type "Screen" and
            // the screen name under "content".
            instance?.getFirebaseAnalytics()?.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
            Amplitude.getInstance().logEvent("android_screen_" + toAnalyticsName(screenName))
            Timber.e("[Screen] $screenName")
        }

        fun trackSignUp(service: String) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.METHOD, service)
            instance?.getFirebaseAnalytics()?.logEvent(FirebaseAnalytics.Event.SIGN_UP, params)
            Amplitude.getInstance().logEvent("android_sign_up_" + toAnalyticsName(service))
        }
    }
}
