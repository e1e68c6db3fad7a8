/*
 * Loads the actionable personal checklist items on the IO dispatcher and publishes them, with one
 * AddPersonalChecklistItem appended at the end, through the LiveData that observers read as
 * content. While a load returns any completed item, loadContent waits and loads again, so it posts
 * only a result with no completed items.
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.shared.model.AddPersonalChecklistItem
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.repository.PersonalChecklistItemRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MyPersonalChecklistDataProvider @Inject constructor(private val personalChecklistItemRepository: PersonalChecklistItemRepository) {

    private val contentLiveData: MutableLiveData<List<PersonalChecklistItem>> = MutableLiveData()

    val content: LiveData<List<PersonalChecklistItem>>
        get() = contentLiveData

    suspend fun loadContent() {
        withContext(Dispatchers.IO) {
            val content = arrayListOf<PersonalChecklistItem>()
            val items = personalChecklistItemRepository.findActionableItems()

            // While any loaded item is completed, wait and load again
            if (items.isNotEmpty() && items.any(PersonalChecklistItem::isCompleted)) {
                // Each retry is a nested call after a five second pause, so the suspend call does
                // not return until a load has no completed items.
                delay(5000L)
                loadContent()
            } else {
                content.addAll(items)
                // The trailing entry is the add row that the adapter shows after the real items.
                content.add(AddPersonalChecklistItem())
                // postValue is used because this runs on an IO thread, not the main thread.
                contentLiveData.postValue(content)
            }
        }
    }
}
