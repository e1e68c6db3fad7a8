package com.quadaro.shared

import androidx.annotation.Keep

/**
 * Holds secrets that are decoded at runtime from XOR-obfuscated byte arrays.
 * The simple name of the marker class below serves as the XOR key.
 */
object Secrets {

    private val decoder = XorDecoder(_e4ab48ba5a7d458e8cd22bbc4690cd33::class.java.simpleName)

    private val key1: String = decoder.decode(byteArrayOf())

    private val key2: String = decoder.decode(byteArrayOf())

    private val key3: String = decoder.decode(byteArrayOf())

    private val key4: String = decoder.decode(byteArrayOf())

    private val key5: String = decoder.decode(byteArrayOf())

    private val key6: String = decoder.decode(byteArrayOf())

    private val key7: String = decoder.decode(byteArrayOf())

    private val key8: String = decoder.decode(byteArrayOf())

    private val key9: String = decoder.decode(byteArrayOf())

    private val key10: String = decoder.decode(byteArrayOf())

    private val key11: String = decoder.decode(byteArrayOf())

    val getKey1: String get() = key1

    val getKey2: String get() = key2

    val getKey3: String get() = key3

    val getKey5: String get() = key5

    val getKey6: String get() = key6

    val getKey4: String get() = key4

    val getKey11: String get() = key11

    val getKey9: String get() = key9

    val getKey7: String get() = key7

    val getKey8: String get() = key8

    val getKey10: String get() = key10

    // The support desk's keys, read by ZendeskHelper under these names; like the keys above, the
    // first commit holds no bytes for them.
    fun zendeskApplicationId(): String = decoder.decode(byteArrayOf())

    fun zendeskOauthClientId(): String = decoder.decode(byteArrayOf())

    fun zendeskJwtSecret(): String = decoder.decode(byteArrayOf())

    @Keep
    private class _e4ab48ba5a7d458e8cd22bbc4690cd33
}
