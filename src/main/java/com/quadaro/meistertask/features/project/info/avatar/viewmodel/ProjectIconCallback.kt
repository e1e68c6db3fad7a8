package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import com.quadaro.shared.model.ProjectImageTemplate

/**
 * What the project icon grid's rows hand back to their screen: a chosen template icon, or a tap on
 * the trailing add item that asks for a picture of one's own.
 */
interface ProjectIconCallback {
    fun selectIcon(icon: ProjectImageTemplate)

    fun openFilePicker()
}
