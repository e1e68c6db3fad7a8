/*
 * Copies a LongArray into a List<Long> for callers needing a collection.
 */
@file:JvmName("LongArrayExtensionsKt")

package com.quadaro.meisterkit.utils

fun toLongList(array: LongArray): List<Long> {
    return array.toList()
}
