/*
 * Sets or clears underlining through the underline flag on the TextView's paint.
 */
package com.quadaro.meisterkit.utils

import android.widget.TextView

fun TextView.setUnderlined(underlined: Boolean) {
    paint.isUnderlineText = underlined
}
