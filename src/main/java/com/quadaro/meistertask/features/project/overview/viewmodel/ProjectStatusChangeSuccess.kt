/*
 * Runs the given success callback at once, in the caller's context.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

private fun notifyProjectStatusChanged(onSuccess: () -> Unit) {
    onSuccess()
}
