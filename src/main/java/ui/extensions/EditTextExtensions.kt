/*
 * Installs a focus listener on an EditText that hides the soft keyboard once the field loses
 * focus.
 */
package ui.extensions

import android.view.View
import android.widget.EditText
import com.quadaro.meisterkit.utils.KeyboardUtils

fun EditText.hideKeyboardOnLostFocus(shouldHide: Boolean) {
    // With false any existing focus listener stays; with true it is replaced.
    if (!shouldHide) return
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        hideKeyboardOnFocusLost(
            this,
            v,
            hasFocus
        )
    }
}

private fun hideKeyboardOnFocusLost(editText: EditText, v: View, hasFocus: Boolean) {
    if (!hasFocus) {
        KeyboardUtils.hideKeyboard(editText.context, v)
    }
}
