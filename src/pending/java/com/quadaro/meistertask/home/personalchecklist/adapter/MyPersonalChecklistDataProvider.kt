/*
 * Loads the personal checklist off the main thread and publishes it as LiveData, followed by an
 * add row when the personal checklist product feature is enabled. Callers observe itemsLiveData
 * and call loadContent to refresh it. The posted list never contains completed items, because a
 * response that holds any is discarded and fetched again after a pause.
 */
package com.quadaro.meistertask.home.personalchecklist.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.shared.model.AddPersonalChecklistItem
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.permissions.ProductPermission
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.usecase.IsProductFeatureEnabledUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MyPersonalChecklistDataProvider @Inject constructor(
    private val personalChecklistItemRepository: ChecklistRepository,
    private val isProductFeatureEnabled: IsProductFeatureEnabledUseCase
) {
    private val items = MutableLiveData<List<PersonalChecklistItem>>()
    val itemsLiveData: LiveData<List<PersonalChecklistItem>>
        get() = items

    suspend fun loadContent(): Unit = withContext(Dispatchers.IO) {
        val contents = mutableListOf<PersonalChecklistItem>()

        val receivedItems = personalChecklistItemRepository.getPersonalChecklistItems()

        // Completed items are still pending removal, so wait and reload
        if (receivedItems.any { it.isCompleted }) {
            delay(5000)
            // The retry is awaited inside this call, so loadContent stays suspended, five seconds
            // per round, until a fetch returns no completed items. Nothing is posted in the
            // meantime.
            loadContent()
            return@withContext
        }
        contents.addAll(receivedItems)

        val hasPersonalChecklistFeature = isProductFeatureEnabled.isProductFeatureEnabled(ProductPermission.PersonalChecklist)
        if (hasPersonalChecklistFeature) {
            // The add row goes after all fetched items, which matches the adapter's appendAddItem
            // check on the last element.
            contents.add(AddPersonalChecklistItem())
        }
        // postValue is used because this runs on an IO thread; LiveData delivers the list to
        // observers on the main thread.
        items.postValue(contents)
    }
}
