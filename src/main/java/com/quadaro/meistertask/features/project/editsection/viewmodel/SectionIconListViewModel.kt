/*
 * Builds a flat list of icon-picker rows on a background dispatcher and publishes it through icons
 * for the UI to observe. Each group from the shared icon mapping becomes a header row titled with
 * its resolved string, then one row per icon id, then a footer row, so the list holds every
 * group's rows in turn.
 */
package com.quadaro.meistertask.features.project.editsection.viewmodel

import app.icons.IconListItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.IconResourceProvider
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.util.VectorIconMapping
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SectionIconListViewModel : BaseViewModel2<BaseMeisterModel>() {
    private val _icons = MutableLiveData<List<IconListItem>>()
    val icons: LiveData<List<IconListItem>> = _icons

    /**
     * Loads icons from mapping and maps it to [IconListItem].
     */
    fun loadIcons(resourceProvider: IconResourceProvider) {
        viewModelScope.launch(Dispatchers.Default) {
            // Group keys are string resource ids resolved here; if two resolve to the same text,
            // mapKeys keeps only the later group's icons.
            val mappedGroups = VectorIconMapping.instance.iconGroupsMapping
                .mapKeys { resourceProvider.resources.getString(it.key) }

            val resultList = mappedGroups.flatMap { (group, iconIds) ->
                val list = mutableListOf<IconListItem>()
                // group header
                list += IconListItem(1, title = group)
                // one item per icon
                list += iconIds.map { iconId -> IconListItem(2, icon = iconId) }
                // group footer
                list += IconListItem(3)
                list
            }

            // postValue is needed because this runs on Dispatchers.Default, off the main thread;
            // each call replaces the whole list.
            _icons.postValue(resultList)
        }
    }
}
