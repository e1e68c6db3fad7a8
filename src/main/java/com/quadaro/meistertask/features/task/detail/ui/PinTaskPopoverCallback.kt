/*
 * Calls the fragment's showPinTaskPopover and ignores the nullable Int argument.
 */
package com.quadaro.meistertask.features.task.detail.ui

internal class PinTaskPopoverCallback(private val fragment: TaskDetailFragment) :
    (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        fragment.showPinTaskPopover()
    }
}
