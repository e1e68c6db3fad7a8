/*
 * Collects device details and sends feedback to Zendesk Support. sendFeedback first sets the
 * Zendesk identity for the current person, then files a request whose subject carries the app
 * version, OS release, model, language and memory. ZendeskRequestCallback resumes the suspended
 * call with success or failure. createConfiguration reuses the same subject and tag for the
 * built-in request screen, and initZendesk sets up the Zendesk instance that updateIdentity hands
 * to Support.
 */
package com.quadaro.meistertask.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.quadaro.meisterkit.rating.FeedbackSender
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.sha256Hex
import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.Secrets
import com.quadaro.shared.repository.PersonRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import zendesk.configurations.Configuration
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Support
import zendesk.support.request.RequestActivity
import kotlin.coroutines.resume

object ZendeskHelper : FeedbackSender {

    private fun getLocaleLanguage(): String {
        val context: Context = Meistertask.appContext
        // Uses the first entry of the configuration's locale list, which is the user's preferred
        // locale.
        val locale = context.resources.configuration.locales[0]
        return locale.language!!
    }

    /**
     * Get the memory usage
     *
     * @return string with memory usage
     */
    private fun getMemoryUsage(): String {
        // 0x100000 is one MiB, so 2147483648 available bytes show as "2048MB", with the division
        // truncating. Any exception yields an empty string, which leaves the subject ending in " -
        // ".
        return try {
            val mi = ActivityManager.MemoryInfo()
            val activityManager = Meistertask.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(mi)
            "${mi.availMem / 0x100000L}MB/${mi.totalMem / 0x100000L}MB"
        } catch (e: Exception) {
            ""
        }
    }

    override suspend fun sendFeedback(feedback: String): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            updateIdentity()

            // A null provider resumes the call at once with a failure; otherwise the callback
            // resumes it later.
            val requestProvider = Support.INSTANCE.provider()?.requestProvider()
            if (requestProvider == null) {
                continuation.resume(Result.failure(Exception("Request Zendesk provider failed")))
            } else {
                val request = CreateRequest()
                request.subject = buildRequestSubject("Android feedback")
                request.tags = listOf("Android")
                request.description = feedback

                requestProvider.createRequest(
                    request,
                    ZendeskRequestCallback(continuation)
                )
            }
        }
    }

    fun createConfiguration(): Configuration {
        return RequestActivity.builder()
            .withTags("Android")
            .withRequestSubject(buildRequestSubject("Android ticket"))
            .config()
    }

    /**
     * Computed at each call, so the memory figures reflect the moment the request or configuration
     * is built.
     */
    fun buildRequestSubject(prefix: String) =
        prefix + " - v4.11.2.630" + " - os " +
            Build.VERSION.RELEASE + " - " + Build.MODEL + " - " + getLocaleLanguage() +
            " - " + getMemoryUsage()

    fun initZendesk(context: Context) {
        try {
            Zendesk.INSTANCE.init(
                context,
                "https://helpdesk.example",
                Secrets.zendeskApplicationId(),
                Secrets.zendeskOauthClientId()
            )
        } catch (e: Exception) {
            // Failures are reported and swallowed, so callers never see them.
            ErrorReporter.report(e)
        }
    }

    fun updateIdentity() {
        // The person held since the repository was built, else the signed-in person as stored now
        // (a sign-in within this run); without one nothing happens and Support stays uninitialised.
        val currentUser = PersonRepository.getInstance().run { observeAll().value ?: findCurrentPerson() }

        currentUser?.let { user ->
            val rawToken =
                String.format("taskboard-%s-%s", user.remoteId, Secrets.zendeskJwtSecret())

            // Hash the raw token before using it in the identity
            val hashedJWT = rawToken.sha256Hex()

            // The same person always yields the same identity string, "<remoteId>_<hex digest>".
            val jwt = String.format("%s_%s", user.remoteId, hashedJWT)

            // Set identity
            val jwtUserIdentity = JwtIdentity(jwt)
            Zendesk.INSTANCE.setIdentity(jwtUserIdentity)
            // Support is initialised again on every call, after the identity is set.
            Support.INSTANCE.init(Zendesk.INSTANCE)
        }
    }
}
