package com.quadaro.meistertask.home.projects.ui

/**
 * Ignores a boolean callback of the search bar.
 */
internal object SearchBarFocusIgnored : (Boolean) -> Unit {
    /**
     * Accepts either boolean and does nothing with it, so no state changes here.
     */
    override fun invoke(value: Boolean) = Unit
}
