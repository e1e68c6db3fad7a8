/*
 * Gives the about screen a fixed version string and a debug flag. Instances come from the injected
 * Factory, which supplies the logout use case.
 */
package com.quadaro.meistertask.features.settings.info

import androidx.lifecycle.ViewModel

import com.quadaro.meistertask.features.common.usecase.LogoutUseCase

/**
 * [ViewModel] for the [SettingsInfoAboutFragment].
 */

class SettingsInfoViewModel(
    private val logout: LogoutUseCase
) : ViewModel() {

    /**
     * Starts false, so isDebug reads false.
     */
    private var debug: Boolean = false
    val version: String = "v4.11.2.630"

    val isDebug: Boolean
        get() {
            return debug
        }

    /**
     * Factory for creating [SettingsInfoViewModel] instances.
     */
    interface Factory {
        fun create(): SettingsInfoViewModel
    }
}
