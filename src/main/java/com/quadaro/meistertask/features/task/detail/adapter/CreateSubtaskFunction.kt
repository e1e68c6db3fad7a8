/*
 * Wraps a TaskDetailViewModel as a plain function from text to Unit, passing each call's text to
 * createSubtask.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel

internal class CreateSubtaskFunction(private val viewModel: TaskDetailViewModel) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) = viewModel.createSubtask(text)
}
