package com.quadaro.meisterkit.utils.navigation

/**
 * Shows a short message to the user by its string resource id.
 */
interface ToastHelper {
    suspend fun show(resId: Int)
}
