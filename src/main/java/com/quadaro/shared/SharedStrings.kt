package com.quadaro.shared

/**
 * String ids of the shared widgets (the date picker's relabelled buttons).
 */
object SharedStrings {
    @JvmField val clear = R.string.clear
    @JvmField val confirm = R.string.confirm
}
