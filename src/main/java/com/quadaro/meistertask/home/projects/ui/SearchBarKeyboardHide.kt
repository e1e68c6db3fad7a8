package com.quadaro.meistertask.home.projects.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Notifies the keyboard controller when the search bar reports a search.
 *
 * @property keyboardManager Keyboard controller, if one is available
 */
internal class SearchBarKeyboardHide(
    private val keyboardManager: SoftwareKeyboardController?
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The reported search text is ignored, and this does nothing without a keyboard
        // controller.
        keyboardManager?.hide()
    }
}
