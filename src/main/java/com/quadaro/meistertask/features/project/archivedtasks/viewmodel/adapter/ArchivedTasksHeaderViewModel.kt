/*
 * Exposes a fixed header string as the title of a view model bound to an archived-tasks header
 * row.
 */
package com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class ArchivedTasksHeaderViewModel(private val mTitle: String) : BaseViewModel<BaseMeisterModel>() {
    override val title: String
        get() = mTitle
}
