package com.quadaro.sharedUi.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.AnnotatedString

/**
 * Turns a stored text into the styled text a read-only row shows; without a provider the text
 * is shown as it is.
 */
open class TextFormatter {
    open fun toAnnotatedString(text: String): AnnotatedString = AnnotatedString(text)
}

val LocalTextFormatter = staticCompositionLocalOf { TextFormatter() }
