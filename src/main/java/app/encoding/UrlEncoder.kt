package app.encoding

import java.util.Locale

/**
 * URL String Encoding implementation.
 */
object UrlEncoder {

    private fun Int.isUnreserved(): Boolean {
        return ('a'.code <= this && this <= 'z'.code) || ('A'.code <= this && this <= 'Z'.code) || ('0'.code <= this && this <= '9'.code) || this == '-'.code || this == '.'.code || this == '_'.code || this == '~'.code
    }

    /**
     * Converts a byte value to a percent sign followed by a two digit uppercase hexadecimal value.
     */
    private fun Int.toHexPercent(): String {
        val hex = Integer.toString(this, 16).uppercase(Locale.ROOT)

        // Pads single hex digits, so 10 becomes %0A.
        return "%" + if (hex.length == 1) "0$hex" else hex
    }

    /**
     * Well formatted and encoded URL String representation.
     *
     * @return Encoded URL String
     */
    fun String.encode(): String {
        val builder = StringBuilder()

        // Encodes UTF-8 bytes, not chars, so é becomes %C3%A9. A space becomes %20, never "+".
        this.toByteArray().forEach {
            // Masks to 0..255 because Byte is signed; 0xC3 would otherwise be negative.
            val char: Int = it.toInt() and 0xFF
            if (char.isUnreserved()) {
                builder.append(char.toChar())
            } else {
                builder.append(char.toHexPercent())
            }
        }

        return builder.toString()
    }

}
