/*
 * Shows a long Android toast for a string resource, hopping to the main thread so callers can
 * suspend from any dispatcher.
 */
package com.quadaro.meisterkit.utils.navigation

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToastHelperImpl(
    private val context: Context
) : ToastHelper {

    override suspend fun show(resId: Int) = withContext(Dispatchers.Main) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }
}
