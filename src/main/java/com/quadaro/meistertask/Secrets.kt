/*
 * Holds six values that are decoded once, when the object is first accessed, by an XorDecoder
 * keyed with the simple name of a private nested class.
 */
package com.quadaro.meistertask

import com.quadaro.shared.XorDecoder

object Secrets {
    // The simple name of the nested class serves as the decoding key.
    private val decryptor = XorDecoder(_f72e43b92ceb485c8b89caf7f5f5a12e::class.java.simpleName)

    val secret1 = decryptor.decode(
        byteArrayOf(

        )
    )

    val secret2 = decryptor.decode(
        byteArrayOf(

        )
    )

    val secret3 = decryptor.decode(
        byteArrayOf(

        )
    )

    val secret4 = decryptor.decode(
        byteArrayOf(

        )
    )

    val secret5 = decryptor.decode(
        byteArrayOf(

        )
    )

    val secret6 = decryptor.decode(
        byteArrayOf(

        )
    )

    /**
     * Renaming this class changes the key, and so every decoded value.
     */
    private class _f72e43b92ceb485c8b89caf7f5f5a12e
}
