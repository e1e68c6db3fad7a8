// Stand-in for Firebase Remote Config: answers the defaults the app sets (from its XML); no server, so a fetch fails and nothing new is activated.
package com.google.firebase.remoteconfig

import android.annotation.SuppressLint
import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser
import java.io.IOException

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()

    val info = FirebaseRemoteConfigInfo()

    fun getString(key: String): String = synchronized(defaults) { defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {
        info.configSettings = settings
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        setConfigSettings(settings)
        return Tasks.forResult(null)
    }

    fun setDefaults(resourceId: Int) {
        val parsed = readDefaults(resourceId)
        synchronized(defaults) {
            defaults.clear()
            defaults.putAll(parsed)
        }
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        setDefaults(resourceId)
        return Tasks.forResult(null)
    }

    /**
     * The cache age is ignored and the task always fails; the real fetch succeeds without the
     * network while fetched values are younger than that age.
     */
    fun fetch(cacheExpirationSeconds: Long): Task<Void?> {
        info.lastFetchStatus = LAST_FETCH_STATUS_FAILURE
        return Tasks.forException(IOException("no remote config server in this build"))
    }

    fun fetchAndActivate(): Task<Boolean> {
        info.lastFetchStatus = LAST_FETCH_STATUS_FAILURE
        return Tasks.forException(IOException("no remote config server in this build"))
    }

    /** Nothing was ever fetched, so there is nothing to activate. */
    fun activateFetched(): Boolean = false

    /** Reads a `<defaultsMap><entry><key/><value/></entry></defaultsMap>` resource. */
    private fun readDefaults(resourceId: Int): Map<String, String> {
        val result = HashMap<String, String>()
        val parser = application().resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) {
                            result[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return result
    }

    companion object {
        /**
         * The real class also has a throttled status, 2, which is neither defined nor set here.
         */
        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0
        const val LAST_FETCH_STATUS_FAILURE = 1

        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** Remote config is reached without a Context, as the real one is; the app is the process's. */
        @SuppressLint("PrivateApi")
        private fun application(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
