/*
 * Lets ViewModelProvider build the view model through its assisted factory, passing the stored
 * isFromTaskDetail flag; modelClass is ignored, hence the unchecked cast.
 */
package com.quadaro.meistertask.features.projectlist.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProvidesFactory(
    private val assistedFactory: NewProjectListViewModel.AssistedFactory,
    private val isFromTaskDetail: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return assistedFactory.create(isFromTaskDetail) as T
    }
}
