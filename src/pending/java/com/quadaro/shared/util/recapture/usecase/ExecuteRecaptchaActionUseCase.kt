/*
 * Runs a SpamAction's value through SpamVerifier and unwraps the Result. The success string is
 * returned as is, while a failure is logged with the action name, reported, and turned into an
 * empty string.
 */
package com.quadaro.shared.util.recapture.usecase

import com.quadaro.meisterkit.utils.ErrorReporter
import spam.SpamAction
import logging.Logger
import com.quadaro.shared.util.recapture.SpamVerifier
import javax.inject.Inject

class ExecuteRecaptchaActionUseCase @Inject constructor(private val recaptchaClient: SpamVerifier) {
    suspend operator fun invoke(action: SpamAction): String = recaptchaClient.executeAction(action.value).fold(
        onSuccess = { it },
        onFailure = {
            Logger.error("Failed to execute reCAPTCHA action: ${action.value} | $it")
            ErrorReporter.report(it)
            ""
        },
    )
}
