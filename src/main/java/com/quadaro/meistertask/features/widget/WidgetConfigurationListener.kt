/*
 * Callbacks a widget configuration view model uses to end its screen.
 */
package com.quadaro.meistertask.features.widget

import android.content.Intent

interface WidgetConfigurationListener {
    fun onDismiss()
    fun onConfigured(intent: Intent)
}
