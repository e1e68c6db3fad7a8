package com.quadaro.meisternote.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Ignores both arguments and always returns true, even for nulls.
 */
object OnceLambda: (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean {
        return true
    }
}

/**
 * Every later value counts as equal to the first, so only the first value passes.
 */
fun <T> Flow<T>.once(): Flow<T> = distinctUntilChanged(OnceLambda)
