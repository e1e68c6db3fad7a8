package com.quadaro.shared.util.recapture

import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test

/** Setting up the spam check on start: a client that can't be made is reported, not thrown into the app's scope. */
class GoogleSpamVerifierTest {

    @Test
    fun aClientThatCannotBeMadeIsReportedInsteadOfCrashingTheScope() {
        var uncaught: Throwable? = null
        val scope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> uncaught = e })
        val provider = object : SpamVerificationClientProvider {
            override suspend fun provideClient(): RecaptchaClient = throw RecaptchaException("offline")
        }

        GoogleSpamVerifier(scope, Dispatchers.Unconfined, provider).init()

        assertEquals(null, uncaught)
    }
}
