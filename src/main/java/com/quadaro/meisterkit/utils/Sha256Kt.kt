/*
 * Hashes the string's UTF-8 bytes with SHA-256, returning 64 lowercase hex characters.
 */
package com.quadaro.meisterkit.utils

import java.security.MessageDigest

fun String.sha256Hex(): String {
    val bytes = MessageDigest.getInstance("SHA-256")
        .digest(toByteArray(Charsets.UTF_8))
    return bytes.joinToString("") { "%02x".format(it) }
}
