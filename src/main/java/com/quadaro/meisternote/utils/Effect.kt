/*
 * Converts between plain flows and flows of ImageLoader results.
 */
package com.quadaro.meisternote.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun <T : Any> Flow<ImageLoader<out T>>.firstGet(): T = first().value()

fun <T: Any> Flow<ImageLoader<out T>>.unwrap(): Flow<T> = map { it.value() }

/**
 * Because catch sits after map, an upstream failure is emitted once as Error and then the flow
 * ends.
 */
fun <T: Any> Flow<T>.wrap(): Flow<ImageLoader<T>> = map<T, ImageLoader<T>> { ImageLoader.ImageRequestSource(it) }
    .catch { emit(ImageLoader.Error(it)) }
