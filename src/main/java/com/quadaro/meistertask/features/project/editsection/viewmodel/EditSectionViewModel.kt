/*
 * Holds the editing state for one section, either an existing one loaded by id or a new, unsaved
 * one built from creation params. loadMainModel fills the section, then resolves its project,
 * builds the inbound e-mail address, counts automations and notifies the bindings; the e-mail
 * address and the automation count arrive later from coroutines. The setters change the loaded
 * section in place, and saveSection and deleteSection persist it on Dispatchers.Default before
 * calling back on Main. The instance listens for ObjectAction batch changes from construction
 * until onCleared to keep the automation count current, and the icon LiveData is kept in step with
 * the section's indicator and color.
 */
package com.quadaro.meistertask.features.project.editsection.viewmodel

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.icon.VectorIcon
import app.model.icons.IconHolder
import com.quadaro.meistertask.util.extension.colorValue
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.ObjectActionRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.VectorIconMapping
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import newsection.SectionCreationParams
import logging.Logger

class EditSectionViewModel(
    savedInstanceState: Bundle?,
    sectionId: Long = -1,
    /**
     * This is set if the view model is used for a new section (when there is no section id to load).
     */
    private val newSectionBuilderData: SectionCreationParams? = null,
    private val objectActionRepo: ObjectActionRepository = ObjectActionRepository.getInstance(),
    private val personRepo: PersonRepository = PersonRepository.getInstance(),
    private val projectRepository: ProjectRepository = ProjectRepository.instance,
    private val sectionRepository: SectionRepository = SectionRepository.instance,
) : BaseViewModel2<Section>(
        savedInstanceState,
        sectionId,
        true
    ),
    ModelChangeNotifier.BatchChangeListener,
    IconHolder {
    /**
     * Number of object actions found for mainModelId; stays 0 until loadAutomationCount finishes.
     */
    private var automationCount = 0

    private var project: Project? = null

    private val isNewSection = newSectionBuilderData != null

    /**
     * Stays empty until buildEmail finishes, and is never filled for a section whose remoteId is
     * below 0.
     */
    private var emailAddress = ""

    private val mutableIconLiveData = MutableLiveData<Icon?>()
    val iconLiveData: LiveData<Icon?> = mutableIconLiveData

    /**
     * Registered here and removed in onCleared, so every constructed instance must be cleared to
     * stop receiving batches.
     */
    init {
        ModelChangeNotifier.getInstance().addBatchListener(
            this,
            ObjectAction::class.java
        )
    }

    fun getSection() = mainModel

    fun getAutomationCount() = automationCount

    fun getColorValue(): Int = getSection()?.colorValue() ?: Color.WHITE

    fun getEmailAddress() = emailAddress

    fun getName() = getSection()?.name ?: ""

    fun getNotes() = getSection()?.notes ?: ""

    fun isNewSectionEntry() = isNewSection

    fun setName(value: String) {
        getSection()?.apply {
            name = value
        }
    }

    fun setNotes(value: String) {
        getSection()?.apply {
            notes = value
        }
    }

    /**
     * Joins the project's mailToken, the section remoteId in base 36 and the current user id in
     * base 36 with "+" separators; for example, remoteId 100 becomes "2s".
     */
    private fun buildEmail() {
        getSection()?.let { section ->
            if (section.remoteId > -1) {
                viewModelScope.launch {
                    val projectId = section.projectId
                    val domain = projectId?.let { projectRepository.loadById(it.toLong())?.mailToken }
                    val userID = personRepo.currentUserId()
                    emailAddress =
                        "$domain+${section.remoteId.toString(36)}+${userID?.toString(36)}@in.taskmail.example"
                    // binding id of the e-mail address
                    notifyPropertyChanged(50)
                }
            }
        }
    }

    /**
     * The sequence comes from the project's existing sections and the requested position, so the
     * new section sorts where the user placed it.
     */
    private suspend fun findNewSectionSequence(newSectionBuilderData: SectionCreationParams): Double {
        val allSections = sectionRepository.getSectionsForProject(
            newSectionBuilderData.projectId
        )
        return SequencedModel.getSequenceForPosition(allSections, newSectionBuilderData.position)
    }

    /**
     * Counts by mainModelId and then fires binding id 14 after the query returns, so the UI first
     * shows the previous count.
     */
    private fun loadAutomationCount() = viewModelScope.launch {
        automationCount = objectActionRepo.findBySectionId(
            mainModelId
        ).size
        // binding id of the automation count
        notifyPropertyChanged(14)
    }

    fun changeColor(color: Int) {
        // toHexString of an opaque ARGB int gives "ffRRGGBB"; for example, 0xFF2196F3 becomes
        // "ff2196f3" and is stored as "2196f3". Colors with other alpha keep all eight digits.
        getSection()?.colorHex = Integer.toHexString(color).removePrefix("ff")
        // Reading icon falls back to a VectorIcon built from the section, so the recolored copy is
        // published even before any icon was set.
        icon?.let {
            if (it is VectorIcon) {
                mutableIconLiveData.value = it.copy(iconColor = color)
            }
        }
        // binding id of the color
        notifyPropertyChanged(28)
    }

    fun changeColorString(colorInHEX: String) {
        /**
         * The color may come with a three character prefix or without it.
         * Making sure that if it is with the prefix, it will be removed.
         * */
        val colorString = if (colorInHEX.length == 9) {
            colorInHEX.substring(3, 9)
        } else {
            colorInHEX
        }
        getSection()?.colorHex = colorString
        Logger.debug("color changed %s", colorString)
    }

    /**
     * If no section is loaded, nothing is saved and onDelete is never called.
     */
    fun deleteSection(onDelete: () -> Unit?) {
        viewModelScope.launch(Dispatchers.Default) {
            getSection()?.run {
                setStatus(Section.SectionStatus.Trashed)
                save()
                withContext(Dispatchers.Main) {
                    onDelete()
                }
            }
        }
    }

    /**
     * Saves Section
     */
    fun saveSection(onSaved: (Boolean) -> Unit?) {
        val section = getSection()

        // This check runs on the caller's thread, so the failure is reported at once without
        // launching a coroutine.
        if (getName().isBlank() || section == null) {
            onSaved(false)
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                // Newlines become spaces so that the name stays on one line; notes are only
                // trimmed.
                section.name = getName().trim().replace("\n", " ")
                section.notes = getNotes().trim()
                val isSaved: Boolean = section.save()

                withContext(Dispatchers.Main) {
                    onSaved(isSaved)
                }
            }
        }
    }

    /**
     * The section comes either from the base class by id or, when creation params exist, from a
     * repository section filled with the project, position sequence, active status and color.
     */
    override suspend fun loadMainModel() {
        if (newSectionBuilderData == null) {
            super.loadMainModel()
        } else {
            // No local ID to load
            mainModel = (
                sectionRepository.getSection().apply {
                    projectId = newSectionBuilderData.projectId
                    sequence =
                        findNewSectionSequence(
                            newSectionBuilderData
                        )
                    status = Section.SectionStatus.Active.value
                    colorHex = newSectionBuilderData.colorHex
                }
            )

            // Post the new section during initialization
            _mainModelLiveData.postValue(mainModel)
        }

        val section = mainModel
        if (section == null) {
            Logger.debug("section is null " + mainModelId)
        } else {
            // projectId is converted to Long for the lookup; without a projectId, project stays
            // null.
            project = section.projectId?.let {
                projectRepository.loadById(
                    it.toLong()
                )
            }
        }
        // Both calls launch coroutines, so notifyChange below publishes the section before the
        // e-mail address and count are ready.
        buildEmail()
        loadAutomationCount()
        notifyChange()
        // The getter builds the initial icon from the section's indicator when none is stored, and
        // the setter puts it into the LiveData so observers receive it.
        icon = icon
    }

    /**
     * The icon id is the section's color value, not its indicator.
     */
    override val iconId get() = getSection()?.colorValue()

    override fun onBatchChanged(
        clazz: Class<*>,
        idsInserted: MutableSet<Long>,
        idsUpdated: MutableSet<Long>,
        idsDeleted: MutableSet<Long>
    ) {
        // Batches that arrive before loading finishes are ignored, so their changes are never
        // counted.
        if (getSection() == null) {
            // Not yet loaded.
            return
        }

        // Any batch with deletions triggers a full recount, whatever its class.
        if (idsDeleted.isNotEmpty()) {
            // Reload all automations.
            loadAutomationCount()
        } else if (clazz != ObjectAction::class.java) {
            return
        } else {
            val automationIds = idsInserted + idsUpdated

            viewModelScope.launch {
                automationIds.forEach { automationId ->
                    val objectAction = objectActionRepo.loadById(
                        automationId
                    )

                    // Only actions triggered by this section count, matched on remoteId; the first
                    // match recounts and ends the loop.
                    if (objectAction?.triggerType == ObjectAction.TriggerType.Section.value &&
                        objectAction.triggerId == getSection()!!.remoteId
                    ) {
                        // Our triggers have been impacted, lets update the count
                        loadAutomationCount()
                        return@launch
                    }
                }
            }
        }
    }

    override fun onCleared() {
        ModelChangeNotifier.getInstance().removeBatchListener(
            this,
            ObjectAction::class.java
        )
        super.onCleared()
    }


    override var icon: Icon?
        get() {
            // A stored icon wins, so later changes to the indicator don't rebuild it.
            val previousIcon = mutableIconLiveData.value
            if (previousIcon != null) {
                return previousIcon
            }

            val section = getSection()
            return section?.let {
                VectorIcon(
                    drawableRes = VectorIconMapping.instance.getIconResource(it.indicator),
                    iconMappingId = it.indicator,
                    iconColor = it.colorValue()
                )
            }
        }
        set(value) {
            // Only a VectorIcon carries a mapping id; other icon types update the LiveData but
            // leave the indicator unchanged.
            if (value is VectorIcon) {
                getSection()?.indicator = value.iconMappingId
            }
            mutableIconLiveData.value = value
        }
}
