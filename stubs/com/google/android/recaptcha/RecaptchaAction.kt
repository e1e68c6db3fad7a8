// Stand-in for a reCAPTCHA action: its name.
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmStatic
        fun custom(customAction: String) = RecaptchaAction(customAction)
    }
}
