/*
 * Moves a section by giving it the sequence value computed for the target position among the given
 * sections, then saving it.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import com.quadaro.shared.model.Section
import com.quadaro.shared.model.SequencedModel

private fun saveNewSectionsOrder(
    section: Section,
    sections: List<Section>,
    toPosition: Int,
) {
    section.apply {
        sequence = SequencedModel.getSequenceForPosition(sections, toPosition)
        save()
    }
}
