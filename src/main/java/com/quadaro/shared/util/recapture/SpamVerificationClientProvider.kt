/*
 * Abstracts obtaining a reCAPTCHA client, which may suspend while it is created.
 */
package com.quadaro.shared.util.recapture

import com.google.android.recaptcha.RecaptchaClient

interface SpamVerificationClientProvider {
    suspend fun provideClient(): RecaptchaClient
}
