// Stand-in for the reCAPTCHA error.
package com.google.android.recaptcha

class RecaptchaException(message: String) : Exception(message)
