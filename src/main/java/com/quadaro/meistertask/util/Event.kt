package com.quadaro.meistertask.util

/** A value handed on once: the first consumeContent() returns it, later calls return null. */
class Event<T>(private val content: T) {
    private var consumed = false

    fun consumeContent(): T? = if (consumed) null else content.also { consumed = true }
}
