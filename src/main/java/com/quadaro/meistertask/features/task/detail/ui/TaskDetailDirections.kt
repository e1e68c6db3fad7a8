package com.quadaro.meistertask.features.task.detail.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quadaro.meistertask.IdResources

/**
 * The navigation action from the project list to a project's section list, carrying the project id.
 */
object TaskDetailDirections {
    fun toSectionListFragment(projectId: Long): NavDirections = object : NavDirections {
        override val actionId: Int = IdResources.toSectionListFragment
        override val arguments = bundleOf("projectId" to projectId)
    }
}
