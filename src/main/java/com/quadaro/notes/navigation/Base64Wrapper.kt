package com.quadaro.notes.navigation

import androidx.annotation.Keep
import java.util.Base64

/**
 * Keeps a string Base64-encoded, so JSON can be passed as a jetpack compose navigation argument.
 */
@Keep
internal class Base64Wrapper(value: String) {
    /**
     * Only this field is serialized; decodedValue is recomputed. Both directions use UTF-8, so
     * non-ASCII text survives.
     */
    val encodedValue: String = encodeToBase64(value)
    val decodedValue: String
        get() = decodeFromBase64(encodedValue)

    private fun encodeToBase64(string: String): String =
        Base64.getEncoder().encodeToString(string.toByteArray())

    private fun decodeFromBase64(encodedString: String): String =
        Base64.getDecoder().decode(encodedString).decodeToString()
}
