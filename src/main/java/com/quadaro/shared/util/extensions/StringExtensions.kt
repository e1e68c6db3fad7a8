package com.quadaro.shared.util.extensions

import java.util.Locale

fun String.capitalize(): String = if (isNotEmpty()) {
    // Only a lowercase first char changes, to title case: "hello World" becomes "Hello World".
    val lowerCase = Character.isLowerCase(this[0])
    StringBuilder()
        .append(if (lowerCase) this[0].titlecase(Locale.getDefault()) else this[0].toString())
        .append(substring(1))
        .toString()
} else {
    this
}

/**
 * Replace the first occurrence only and doesn't use regular expressions.
 * Nothing is replaced if [old] is not found.
 *
 * e.g.: ...
 * urlBuilder.replaceFirst(source, dest)
 *
 * @param old
 * @param dest
 */
fun StringBuilder.replaceFirst(old: String, dest: String?) {
    val index: Int = indexOf(old)
    if (index < 0) return
    // A null dest inserts the text "null" through toString.
    this.replace(index, index + old.length, dest.toString())
}
