// Stand-in for the reCAPTCHA client type: runs an action and answers a token or a failure.
package com.google.android.recaptcha

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction): Result<String>
}
