/*
 * Holds text in Base64 form. The constructor encodes it once into encodedValue, and
 * getDecodedValue decodes that back to the original on each call.
 */
package com.quadaro.shared.navigation

import androidx.annotation.Keep
import java.util.Base64

// Wrapper class for base64 encoding/decoding
@Keep
internal class Base64Wrapper(value: String) {
    val encodedValue: String = encodeToBase64(value)

    fun getDecodedValue(): String {
        return decodeFromBase64(encodedValue)
    }

    private fun encodeToBase64(string: String): String {
        // Text becomes UTF-8 bytes, then standard-alphabet Base64 with padding, so
        // decodeFromBase64 restores the same string.
        return Base64.getEncoder().encodeToString(string.encodeToByteArray())
    }

    private fun decodeFromBase64(encodedString: String): String {
        return Base64.getDecoder().decode(encodedString).decodeToString()
    }
}
