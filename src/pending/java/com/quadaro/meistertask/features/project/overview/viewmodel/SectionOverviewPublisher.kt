/*
 * Publishes the given section overview list through the view model's section overview LiveData,
 * replacing its previous value.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import com.quadaro.meistertask.features.project.model.SectionOverviewEntity

private fun ProjectDetailViewModel.publishSectionOverview(sectionOverViewEntities: List<SectionOverviewEntity>) {
    _sectionOverviewLiveData.value = sectionOverViewEntities
}
