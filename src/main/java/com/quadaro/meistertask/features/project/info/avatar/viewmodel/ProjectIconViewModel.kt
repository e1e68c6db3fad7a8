/*
 * Backs one preset icon cell: the layout reads the template's url, and a click hands that same
 * template to the shared callback for selection.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.view.View
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectImageTemplate
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class ProjectIconViewModel(
    private val icon: ProjectImageTemplate,
    isSelected: Boolean,
    private val callback: ProjectIconCallback
) : BaseViewModel<BaseMeisterModel>() {

    val iconUrl: String?
        get() =icon.url

    fun onIconClicked(view: View) {
        callback.selectIcon(icon)
    }
}
