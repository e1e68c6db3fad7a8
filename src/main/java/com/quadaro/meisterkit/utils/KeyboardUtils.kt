package com.quadaro.meisterkit.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard through the system's InputMethodManager.
 */
object KeyboardUtils {

    /**
     * Focuses the view and asks for the keyboard on it.
     */
    @JvmStatic
    fun showKeyboard(context: Context?, view: View) {
        view.requestFocus()
        inputMethodManager(context ?: view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Hides the keyboard opened for the view's window.
     */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View) {
        inputMethodManager(context ?: view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard of the activity's focused view, or of its window when nothing has focus.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboard(activity, view)
    }

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
