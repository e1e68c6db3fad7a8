/*
 * Implements ResourceFormatter by reading strings from the given Context and formatting byte
 * counts with the platform Formatter.
 */
package com.quadaro.meisterkit.utils

import android.content.Context
import android.text.format.Formatter

/**
 * Android implementation of ResourceFormatter that delegates to Android resources.
 */
class AndroidResourceFormatter(private val context: Context) : ResourceFormatter {
    override fun getFormattedString(stringRes: Int, vararg arg: Any): String = context.getString(stringRes, *arg)

    /**
     * Negative sizes are clamped to zero first, so -5 is formatted as zero bytes.
     */
    override fun formatFileSize2(bytes: Long): String = Formatter.formatFileSize(context, bytes.coerceAtLeast(0L))

    override fun getString(stringRes: Int): String = context.getString(stringRes)
}
