/*
 * Cancels each job in the list, then empties it; an empty list is left alone.
 */
package com.quadaro.shared.util.extensions

import kotlinx.coroutines.Job

fun MutableList<Job>.cancelAll() {
    if (isNotEmpty()) {
        forEach { it.cancel() }
        clear()
    }
}
