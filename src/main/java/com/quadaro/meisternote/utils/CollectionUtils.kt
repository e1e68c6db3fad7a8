package com.quadaro.meisternote.utils

fun <K, V> Map<K, V>.findKeyByValue(value: V) = entries.find { it.value == value }?.key

// Replaces the element with the same key as `value`, or appends `value` if there is none
fun <T, K> List<T>?.replaceByKey(value: T, key: T.() -> K): List<T> {
    val list = this ?: emptyList()
    val oldValue = list.find { it.key() == value.key() }
    // Only the first match is removed, and value always moves to the end.
    return (if (oldValue != null) list.minus(oldValue) else list).plus(value)
}

// Drops the entries whose key is null
@Suppress("UNCHECKED_CAST")
fun <K : Any, V> Map<K?, V>.filterNotNullKeys(): Map<K, V> = filterKeys { it != null } as Map<K, V>
