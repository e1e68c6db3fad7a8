/*
 * Keeps the FCM token in private SharedPreferences together with a flag saying whether the server
 * still needs it, and uses NotificationsEndpoint to upload, delete and test it. storeToken saves a
 * new token and sets the flag. refreshTokenIfNeeded reads that flag and, for a logged-in user with
 * an id, calls sendPushToken, which clears the flag only after a successful response. Uploads and
 * deletes run in a SupervisorJob scope on the injected dispatcher. The most recently constructed
 * instance is kept in a static field for get().
 */
package com.quadaro.shared.util.notifications

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessaging
import com.quadaro.shared.model.DeleteGcmRequest
import com.quadaro.shared.model.TestGcmRequest
import com.quadaro.shared.model.UpdateGcmRequest
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import api.NotificationsEndpoint
import account.UserManager
import logging.Logger

// Reads, stores, uploads and clears the FCM token
class FirebaseTokenManager @Inject constructor(
    private val context: Context,
    private val notificationsEndpoint: NotificationsEndpoint,
    private val userManager: UserManager,
    private val ioDispatcher: CoroutineDispatcher,
) : TokenRefresher {
    companion object {
        /**
         * Preference keys: TOKEN holds the token string, and NEED_UPLOAD stays true from saveToken
         * until an update request succeeds.
         */
        private const val TOKEN = "TOKENFirebaseTokenManager"
        private const val NEED_UPLOAD = "NEED_UPLOADFirebaseTokenManager"

        /**
         * Set in init and holds a Context, hence the lint suppression; get() uses !!, so calling
         * it before any instance exists throws NullPointerException.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: FirebaseTokenManager? = null

        @JvmStatic
        fun get(): FirebaseTokenManager = instance!!
    }

    /**
     * Remembers the last upload so sendPushToken can ignore calls while one is still running.
     */
    private var sendJob: Job? = null
    /**
     * Makes upload bodies run one at a time even if two jobs overlap.
     */
    private val mutex = Mutex()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    init {
        instance = this
    }

    private fun getPreferences(context: Context) = context.getSharedPreferences("FirebaseTokenManager", Context.MODE_PRIVATE)
    private fun getStoredToken(): String? = readStoredToken(getPreferences(context))
    private fun readStoredToken(preferences: SharedPreferences): String? = preferences.getString(TOKEN, null)

    private fun needsUpload(context: Context): Boolean = getPreferences(context).getBoolean(NEED_UPLOAD, false)

    /**
     * edit without commit applies asynchronously; setting the flag here is what makes the next
     * refreshTokenIfNeeded upload this token.
     */
    private fun saveToken(preferences: SharedPreferences, token: String) {
        preferences.edit {
            putString(TOKEN, token)
            putBoolean(NEED_UPLOAD, true)
        }
    }

    /**
     * commit = true writes synchronously, which is why the write is moved to Dispatchers.IO.
     */
    private suspend fun setTokenUploaded(context: Context) = withContext(Dispatchers.IO) {
        getPreferences(context).edit(commit = true) {
            putBoolean(NEED_UPLOAD, false)
        }
    }

    /**
     * Returns true only for a successful server response, and only then wipes every stored
     * preference, flag included; thrown exceptions are caught by runCatching and become false.
     */
    private suspend fun clearFCMToken(token: String, context: Context): Boolean {
        Logger.debug("clearToken")

        return runCatching {
            notificationsEndpoint.deleteToken(DeleteGcmRequest(token))
        }.fold(
            onSuccess = { response ->
                response.apply {
                    if (isSuccessful) {
                        Logger.debug("FCM token deleted.")
                        getPreferences(context).edit(commit = true) {
                            clear()
                        }
                    } else {
                        Logger.warning("token delete onFailure %s => %s", code(), message())
                    }
                }.isSuccessful
            },
            onFailure = { throwable ->
                Logger.exception(throwable, "token delete onFailure %s", throwable.localizedMessage)
                false
            },
        )
    }

    /**
     * Does nothing unless the flag is set, a non-blank token is stored, the user is logged in and
     * a user id is available.
     */
    override fun refreshTokenIfNeeded() {
        if (needsUpload(context)) {
            Logger.debug("token needs update")
            getStoredToken()?.let { token ->
                if (!token.isBlank() && userManager.isLoggedIn()) {
                    userManager.getCurrentUserId()?.let {
                        sendPushToken(it.toString(), token)
                    }
                }
            }
        }
    }

    /**
     * Asks Firebase only when no token is stored (null or empty); the result arrives later on the
     * task listener and goes through storeToken.
     */
    fun fetchToken() {
        if (TextUtils.isEmpty(getStoredToken())) {
            try {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Logger.error(task.exception, "get FCM token failed")
                            return@addOnCompleteListener
                        }
                        task.result.let { storeToken(it) }
                    }
            } catch (ex: Exception) {
                Logger.exception(ex, "error getting firebase token")
            }
        }
    }

    /**
     * Returns true when nothing changed and false when a new token was saved and flagged; e.g.
     * with "a" stored, storeToken("a") returns true, storeToken("b") returns false and sets
     * NEED_UPLOAD.
     */
    fun storeToken(token: String?): Boolean {
        if (token.isNullOrBlank()) return true

        val preferences = getPreferences(context)
        val currentToken = readStoredToken(preferences)

        // only update if token is new
        if (currentToken == token) {
            return true
        }

        saveToken(preferences, token)

        return false
    }

    fun clearToken() {
        // The token is read before launching, so a token stored afterwards is not deleted by this
        // call.
        val token = getStoredToken()
        scope.launch {
            token?.let {
                clearFCMToken(it, context)
            }
        }
    }

    /**
     * The callback runs on the scope's dispatcher after the delete attempt, even when no token was
     * stored or deletion failed.
     */
    fun clearTokenAndNotify(onTokenRemoved: (() -> Unit)?) {
        scope.launch {
            getStoredToken()?.let {
                clearFCMToken(it, context)
            }
            onTokenRemoved?.invoke()
        }
    }

    fun sendPushToken(personId: String, token: String) {
        // A call made while an upload is active is dropped, not queued, even if it carries a
        // different token.
        if (sendJob?.isActive == true) return
        sendJob = scope.launch {
            mutex.withLock {
                Logger.debug("sendFCMToken")

                runCatching {
                    notificationsEndpoint.updateToken(
                        UpdateGcmRequest(
                            personId,
                            token,
                            0,
                        ),
                    )
                }.onSuccess { response ->
                    response.apply {
                        if (isSuccessful) {
                            // A failed or thrown request leaves NEED_UPLOAD set, so a later
                            // refreshTokenIfNeeded retries.
                            setTokenUploaded(context)
                        } else {
                            Logger.warning("token update onFailure %s => %s", code(), message())
                        }
                    }
                }.onFailure { throwable ->
                    Logger.warning("token update onFailure %s", throwable.localizedMessage)
                }
            }
        }
    }

    /**
     * A missing or blank token reports onTokenEmpty without any network call; otherwise the test
     * request is enqueued asynchronously.
     */
    fun triggerPushTest(pushTestListener: PushTestListener) {
        val token = getStoredToken()
        val tokenIsEmpty = token.isNullOrBlank()
        Logger.debug("triggerPushTest " + if (tokenIsEmpty) "token is empty " else "token is set")

        if (token.isNullOrBlank() || tokenIsEmpty) {
            pushTestListener.onTokenEmpty()
        } else {
            notificationsEndpoint.testPush(TestGcmRequest(token)).enqueue(PushTestCallback(pushTestListener))
        }
    }

    /**
     * Only a successful HTTP response reaches onSuccess; non-successful responses and transport
     * errors both reach onFailure.
     */
    class PushTestCallback(private val listener: PushTestListener) : Callback<Void> {
        override fun onFailure(call: Call<Void>, t: Throwable) {
            listener.onFailure()
            Logger.warning("triggerPushTest onFailure %s", t.localizedMessage)
        }

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            Logger.debug("triggerPushTest onResponse %s", response.isSuccessful)
            if (response.isSuccessful) {
                listener.onSuccess()
            } else {
                listener.onFailure()
                Logger.warning("triggerPushTest onFailure %s => %s", response.code(), response.message())
            }
        }
    }
}
