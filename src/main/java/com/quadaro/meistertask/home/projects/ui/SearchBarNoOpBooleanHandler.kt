package com.quadaro.meistertask.home.projects.ui

/**
 * Ignores a boolean callback of the search bar.
 */
internal object SearchBarNoOpBooleanHandler : (Boolean) -> Unit {
    /**
     * True and false are both dropped, so this handler never has an effect.
     */
    override fun invoke(value: Boolean) = Unit
}
