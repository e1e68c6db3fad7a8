/*
 * Backs a picker of board backdrops for either the dashboard (project id -1) or a single project.
 * loadBackgrounds builds a list of section headers, backdrops and spacers, pairs it with the
 * current selection and publishes it through LiveData. The listener registered in init reports
 * changes to the background table for the current mode. Each change is sent into a channel,
 * debounced and turned into a reload. Selecting, deleting and uploading run in viewModelScope and
 * save through project settings, repositories or the sync service, and onCleared removes the
 * listener that init added.
 */
package com.quadaro.meistertask.features.backdrop.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import backdrop.BackdropListItem
import backdrop.BackdropPickerUiState
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.CustomImageBackground
import com.quadaro.meistertask.model.background.LocalImageBackground
import com.quadaro.meistertask.model.background.RandomBackground
import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.DashboardBackgroundRepository
import com.quadaro.shared.repository.ProjectBackgroundRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.util.LocalAttachmentFile
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.ModelChangeNotifier.BatchChangeListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class BackdropPickerViewModel @AssistedInject constructor(
    @Assisted savedInstanceState: Bundle?,
    @Assisted projectId: Long,
    private val loginManager: LoginManager,
    private val projectSettingsRepository: ProjectSettingRepository,
    private val dashboardBgRepository: DashboardBackgroundRepository,
    private val projectBgRepository: ProjectBackgroundRepository,
) : BaseViewModel2<Project>(savedInstanceState, projectId), BatchChangeListener {

    @AssistedFactory
    interface Factory {
        /**
         * Passing -1 as projectId puts the view model in dashboard mode; any other id targets that
         * project's settings and backgrounds.
         */
        fun create(savedInstanceState: Bundle?, projectId: Long): BackdropPickerViewModel
    }

    /**
     * An unbuffered channel: each send suspends until the collector takes it, which is why
     * onBatchChanged sends from a launched coroutine.
     */
    private val changeChannel = Channel<Boolean>()

    /**
     * Written only from coroutines in viewModelScope, which run on the main thread, so assigning
     * value directly is allowed.
     */
    private val mutableBackgrounds = MutableLiveData<BackdropPickerUiState>()
    val backgrounds: LiveData<BackdropPickerUiState> = mutableBackgrounds

    init {
        // Bursts of table changes are debounced into a single reload
        viewModelScope.launch {
            changeChannel
                .receiveAsFlow()
                .debounce(200L)
                .collectLatest { loadBackgrounds() }
        }
        // The table chosen here must match the one in onCleared, or the notifier keeps a reference
        // to a cleared view model.
        if (isDashboard()) {
            ModelChangeNotifier.getInstance().addBatchListener(this, DashboardBackground::class.java)
        } else {
            ModelChangeNotifier.getInstance().addBatchListener(this, ProjectBackground::class.java)
        }
    }

    /**
     * Dashboard mode hands the choice to Background.setDashboardBackground. Project mode reuses
     * the project's default setting, or creates one named Background for this project. It then
     * stores the background's JSON as the value, and only the save runs on the IO dispatcher.
     */
    private suspend fun changeBackground(background: Background) {
        if (isDashboard()) {
            withContext(Dispatchers.IO) { Background.setDashboardBackground(background) }
        } else {
            val projectSetting = projectSettingsRepository.getDefaultSetting(mainModelId) ?: projectSettingsRepository.createEntity().apply {
                this.projectID = mainModelId
                this.name = ProjectSetting.Name.Background.toString()
            }
            projectSetting.value = background.toJsonString()
            withContext(Dispatchers.IO) { projectSetting.save() }
        }
    }

    /**
     * Only a CustomImageBackground can qualify. Its JSON needs type "custom_background" and a
     * numeric value below zero; a missing or non-numeric field gives false. For example
     * {"type":"custom_background","value":-3} gives true, and a value of 42 gives false.
     */
    private fun isLocalCustomBackground(background: Background): Boolean {
        if (background !is CustomImageBackground) {
            return false
        }
        val jsonObject = JSONObject(background.toJsonString())
        val type = try {
            jsonObject.getString("type")
        } catch (e: JSONException) {
            null
        }
        if (type != "custom_background") {
            return false
        }
        val value = try {
            jsonObject.getLong("value")
        } catch (e: JSONException) {
            null
        }
        return value != null && value < 0
    }

    /**
     * loadBackgrounds repeats this -1 check inline, so both must change together.
     */
    private fun isDashboard(): Boolean = mainModelId == -1L

    private suspend fun loadDefaultBackground() {
        if (isDashboard()) {
            changeBackground(Background.getDefaultDashboardBackground())
        } else {
            changeBackground(Background.getDefaultProjectBackground())
        }
    }

    /**
     * The callback runs only in dashboard mode, after the save has finished, on the main thread.
     */
    fun changeBackground(background: Background, onDashboardBgChange: (() -> Unit)?) {
        viewModelScope.launch {
            changeBackground(background)
            if (isDashboard()) {
                onDashboardBgChange?.invoke()
            }
        }
    }

    /**
     * The lookup uses the repository for the current mode. A selected background is first replaced
     * by the default and then deleted. If the id is not found, nothing is deleted, yet onSuccess
     * still runs.
     */
    fun deleteBackground(id: Long, isSelected: Boolean, onSuccess: () -> Unit) {
        viewModelScope.launch {
            val background = if (!isDashboard()) {
                projectBgRepository.loadById(id)
            } else {
                dashboardBgRepository.loadById(id)
            }
            withContext(Dispatchers.IO) {
                if (isSelected) { loadDefaultBackground() }
                background?.delete()
            }
            onSuccess()
        }
    }

    fun isFreeUser(): Boolean = !loginManager.isUserPro()

    /**
     * Sections appear in the iteration order of the returned map. Each section adds a header, then
     * its backdrops, plus a spacer only after the section titled
     * ResourceIds.sectionTitleWithSpacer. With no stored background, the mode's default counts as
     * selected.
     */
    fun loadBackgrounds() {
        viewModelScope.launch {
            val items = mutableListOf<BackdropListItem>()
            val availableBackgrounds = if (mainModelId != -1L) {
                Background.getAvailableBackgroundsForProjectID(mainModelId)
            } else {
                Background.getAvailableBackgrounds()
            }
            val currentBackground = if (mainModelId != -1L) {
                Background.getBackgroundForProjectWithID(mainModelId) ?: Background.getDefaultProjectBackground()
            } else {
                Background.getDashboardBackground() ?: Background.getDefaultDashboardBackground()
            }

            availableBackgrounds.entries.forEach { (headerTitle, backgrounds) ->
                items.add(BackdropListItem.HeaderItem(headerTitle))
                items.addAll(backgrounds.map { BackdropListItem.BackdropItem(it, isLocalCustomBackground(it)) })
                if (headerTitle == ResourceIds.sectionTitleWithSpacer) {
                    items.add(BackdropListItem.SpacerItem)
                }
            }
            // A local image chosen at random is shown as RandomBackground, so the picker marks the
            // random entry rather than the image it happened to pick.
            val selectedBackground = if (currentBackground is LocalImageBackground && currentBackground.isRandom()) {
                RandomBackground()
            } else {
                currentBackground
            }
            mutableBackgrounds.value = BackdropPickerUiState(selectedBackground, items)
        }
    }

    /**
     * Free users get no effect. A file that toBackground cannot convert is silently ignored.
     * Otherwise the background is saved and a sync is started to upload it.
     */
    fun startUploadOfBackground(fileHelper: LocalAttachmentFile) {
        // Custom images are a paid feature (the screen opens the picker only for paid users).
        if (!isFreeUser()) {
            val background = fileHelper.toBackground(mainModelId) ?: return
            viewModelScope.launch {
                background.saveWithoutChangeEntry(false)
                SyncService.startSync()
            }
        }
    }

    override fun onBatchChanged(clazz: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        // An empty batch triggers no reload. The send runs in a coroutine because the unbuffered
        // channel suspends until the debounced collector receives it.
        if ((idsInserted + idsUpdated + idsDeleted).isEmpty()) return
        viewModelScope.launch {
            changeChannel.send(true)
        }
    }

    override fun onCleared() {
        if (isDashboard()) {
            ModelChangeNotifier.getInstance().removeBatchListener(this, DashboardBackground::class.java)
        } else {
            ModelChangeNotifier.getInstance().removeBatchListener(this, ProjectBackground::class.java)
        }
        // Cancelling the channel ends the collector started in init; the listener is removed first
        // so no later batch reaches a closed channel.
        changeChannel.cancel()
        super.onCleared()
    }
}
