/*
 * Holds the resources for an empty-state view and an observable flag that controls whether it is
 * shown. textColor resolves textColorRes against the application context each time it is read.
 */
package com.quadaro.meistertask.model

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.Meistertask

class EmptyStateData (
    val icon: Int,
    val title: Int,
    val subtitle: Int?,
    val isVisible: ObservableBoolean,
    @ColorRes val textColorRes: Int = ColorResources.empty_state_text
) {
    val textColor: Int
        get() = ContextCompat.getColor(Meistertask.appContext, textColorRes)
}
