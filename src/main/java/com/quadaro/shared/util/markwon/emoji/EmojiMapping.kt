/*
 * Holds one emoji entry that Gson reads from the "b" field, and builds the displayable emoji
 * string from it.
 */
package com.quadaro.shared.util.markwon.emoji

import com.google.gson.annotations.SerializedName

data class EmojiMapping(
    @SerializedName("b")
    private val unicode: String
) {
    // The mapping stores hex code points joined by '-'.
    fun toEmoji(): String = buildString {
        unicode.split('-')
            .map {
                // The hex text is parsed as a code point, so "1f600" becomes 0x1F600;
                // Character.toChars then emits two UTF-16 chars for it.
                Integer.decode("0x$it")
            }.forEach {
                append(Character.toChars(it))
            }
    }
}
