/*
 * Supplies the app-scope SpamVerifier through reCAPTCHA: init launches a coroutine on the IO
 * dispatcher that obtains the client from the provider, and executeAction then runs a custom
 * action on that client, also on the IO dispatcher.
 */
package com.quadaro.shared.util.recapture

import com.quadaro.meisterkit.utils.ErrorReporter
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException
import com.squareup.anvil.annotations.ContributesBinding
import logging.Logger
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ContributesBinding(AppScope::class, boundType = SpamVerifier::class)
class GoogleSpamVerifier @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val spamVerificationClientProvider: SpamVerificationClientProvider,
) : SpamVerifier {
    /**
     * Set only inside init's coroutine; reading it before that assignment has finished throws, so
     * executeAction depends on init having completed.
     */
    private lateinit var recaptchaClient: RecaptchaClient

    override fun init() {
        coroutineScope.launch(ioDispatcher) {
            try {
                recaptchaClient = spamVerificationClientProvider.provideClient()
            } catch (e: RecaptchaException) {
                Logger.error("Failed to Initialize reCAPTCHA Client: $e")
                ErrorReporter.report(e)
            }
        }
    }

    override suspend fun executeAction(action: String) = withContext(ioDispatcher) { recaptchaClient.execute(RecaptchaAction.custom(action)) }
}
