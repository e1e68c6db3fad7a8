package com.quadaro.meisterkit.views

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView(context: Context, attrs: AttributeSet) : WebView(fixLollipopContext(context), attrs) {

    companion object {

        // On API 21 and 22 the WebView is created with a context that has a fresh configuration
        private fun fixLollipopContext(context: Context): Context {
            // Only API 21 and 22 receive a context built from a new, empty Configuration; every
            // other level gets the caller's context unchanged.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
