/*
 * Backs the trailing "add" cell of the icon grid: a click on it only asks the shared callback to
 * open the file picker.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.view.View
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class AddProjectIconViewModel(
    private val callback: ProjectIconCallback
) : BaseViewModel<BaseMeisterModel>() {

    fun onAddClicked(view: View) {
        callback.openFilePicker()
    }
}
