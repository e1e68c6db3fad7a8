/*
 * Undoes a repeating-key XOR: each byte is XORed with the key byte at its index modulo the key
 * length, then read as UTF-8.
 */
package com.quadaro.shared

internal class XorDecoder(keyString: String) {

    private val key: ByteArray = keyString.toByteArray()
    private val keyLength: Int = key.size

    fun decode(value: ByteArray): String {
        val length = value.size
        val result = ByteArray(length)

        for (i in 0 until length) {
            // With a 3-byte key, input byte 4 pairs with key[1].
            result[i] = (value[i].toInt() xor key[i % keyLength].toInt()).toByte()
        }

        return String(result)
    }
}
