package com.quadaro.meisternote.utils

/**
 * The outcome of a load: the loaded value, or the error that stopped it.
 */
sealed interface ImageLoader<T : Any> {
    /** The loaded value; an error is thrown again. */
    fun value(): T

    data class ImageRequestSource<T : Any>(val data: T) : ImageLoader<T> {
        override fun value(): T = data
    }

    data class Error<T : Any>(val throwable: Throwable) : ImageLoader<T> {
        override fun value(): T = throw throwable
    }
}
