/*
 * Runs the given success callback directly on the caller's thread.
 */
package com.quadaro.meistertask.features.search.viewmodel

internal fun notifyTaskNotesSaved(onSuccess: () -> Unit) {
    onSuccess()
}
