/*
 * Sorts section view models by the position of their mainModelId in the given list. For list [7,
 * 3], id 7 sorts before id 3. Ids absent from the list get -1 and sort first.
 */
package com.quadaro.meistertask.features.project.overview.ui

import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel

class SectionComparator(private val list: List<Any?>) : Comparator<ProjectSectionViewModel> {
    override fun compare(o1: ProjectSectionViewModel, o2: ProjectSectionViewModel) =
        compareValues(list.indexOf(o1.mainModelId), list.indexOf(o2.mainModelId))
}
