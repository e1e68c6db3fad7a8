/*
 * Finishes the fragment's host activity when invoked; does nothing if detached.
 */
package com.quadaro.meistertask.features.task.detail.ui

internal class FinishHostActivity(private val fragment: TaskDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
