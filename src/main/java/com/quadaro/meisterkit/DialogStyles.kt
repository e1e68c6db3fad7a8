package com.quadaro.meisterkit

/**
 * Themes of meisterkit's dialogs.
 */
object DialogStyles {
    @JvmField val dialogTheme = R.style.AppTheme_Dialog
}
