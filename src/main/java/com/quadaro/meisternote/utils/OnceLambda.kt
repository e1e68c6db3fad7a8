package com.quadaro.meisternote.utils

/**
 * Ignores both arguments and always returns true, even for nulls.
 */
object OnceLambda: (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean {
        return true
    }
}
