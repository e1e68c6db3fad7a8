/*
 * Compiled regex for http/https URLs: scheme, space-free host, optional path.
 */
package com.quadaro.shared.util

import java.util.regex.Pattern

object UrlPatterns {
    @JvmField
    val URL_PATTERN: Pattern = Pattern.compile("^((http|https)://)[^\\s/?#]+([/?#]\\S*)?")
}
