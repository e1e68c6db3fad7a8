/*
 * Edits a tag automation for a section, where the user picks one of three modes (add, remove or
 * clear) and, for add and remove, ticks labels shown as AutomationLabelView chips in a
 * FlexboxLayout. The set* helpers keep the three ObservableBooleans mutually exclusive, and the
 * click listener collects ticked label ids in selectedLabelIds. fillParams writes the mode and ids
 * as tags_action and selected_label_ids, and applyParams reads them back, loading labels for add
 * and remove. Labels are fetched from the section's project and cached in labels.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.automations.view.AutomationLabelView
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.repository.LabelRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.sync.toJsonArray
import com.quadaro.shared.util.sync.toLongList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutomationTagsViewModel(
    savedInstanceState: Bundle?,
    sectionId: Long,
    objectActionId: Long,
    private val projectRepository: ProjectRepository = ProjectRepository.instance,
    private val labelRepository: LabelRepository = LabelRepository.getInstance(),
) : AutomationBaseViewModel<ObjectAction>(
    savedInstanceState,
    objectActionId,
    sectionId,
) {
    
    companion object {
        
        @JvmStatic
        fun bindLabels(
            layout: FlexboxLayout,
            labels: List<Label>?,
            selectedLabelIds: List<Long>,
            labelClickListener: AutomationLabelView.OnLabelClickedListener,
        ) {
            // A null list leaves the layout's existing chips untouched.
            if (labels == null) {
                return
            }
            // Otherwise every old view is dropped and one chip per label is added, checked when
            // its remoteId is in selectedLabelIds.
            layout.removeAllViews()
            
            labels
                .forEach { label ->
                    AutomationLabelView(layout.context)
                        .also { labelView ->
                            labelView.bind(
                                label,
                                selectedLabelIds.contains(label.remoteId),
                                labelClickListener,
                            )
                            layout.addView(labelView)
                        }
                }
        }
    }
    
    /**
     * Null until the first successful load, which lets loadLabels skip the repository afterwards.
     */
    private var labels: List<Label>? = null
    private val isAdding = ObservableBoolean(false)
    private val isRemoving = ObservableBoolean(false)
    private val isClearing = ObservableBoolean(false)
    /**
     * Ids are matched against Label.remoteId when chips are bound; as a set, ticking the same
     * label twice stores it once.
     */
    private val selectedLabelIds: HashSet<Long> = HashSet(0)
    /**
     * Each toggle updates the set and then reposts ChangedEvent through postChangedState.
     */
    private val labelClickListener = object : AutomationLabelView.OnLabelClickedListener {
        override fun onLabelClicked(labelId: Long, checked: Boolean) {
            if (checked) {
                selectedLabelIds.add(labelId)
            } else {
                selectedLabelIds.remove(labelId)
            }
            postChangedState()
        }
    }
    
    override val handler: String
        get() = ObjectAction.Handler.AutoTagsHandler.value
    
    /**
     * Add or remove with nothing ticked is reported as unchanged. For example, switching to add
     * with no labels ticked yields false, even though the built params would differ from the
     * stored ones.
     */
    override fun isChanged(): Boolean {
        return when {
            (
                    isAdding.get()
                            || isRemoving.get()
                    ) && selectedLabelIds.isEmpty() -> false
            else -> super.isChanged()
        }
    }
    
    // 8 and 185 are the data binding ids of the adding and removing states
    private fun setAdding() {
        // Clearing the other two flags matters because fillParams checks adding before removing
        // before clearing, and only the first true flag would count.
        isAdding.set(true)
        isRemoving.set(false)
        isClearing.set(false)
        notifyPropertyChanged(8)
        notifyPropertyChanged(185)
    }
    
    private fun setClearing() {
        isAdding.set(false)
        isRemoving.set(false)
        isClearing.set(true)
        notifyPropertyChanged(8)
        notifyPropertyChanged(185)
    }
    
    private fun setRemoving() {
        isAdding.set(false)
        isRemoving.set(true)
        isClearing.set(false)
        notifyPropertyChanged(8)
        notifyPropertyChanged(185)
    }
    
    @Bindable
    fun getLabelClickListener(): AutomationLabelView.OnLabelClickedListener =
        labelClickListener
    
    /**
     * Returns a new list on each call, so bindings get a separate instance rather than the cached
     * one.
     */
    @Bindable
    fun getLabelsCopy(): List<Label>? = labels?.toList()
    
    /**
     * With no mode set nothing is written, so params stay "{}", matching the base class's baseline
     * when there is no model. Ids are written in the HashSet's iteration order.
     */
    override fun fillParams(fillParams: JsonObject) {
        when {
            isAdding.get() -> {
                fillParams.addProperty("tags_action", "add")
                fillParams.add(
                    "selected_label_ids",
                    toJsonArray(selectedLabelIds.toList()),
                )
            }
            isRemoving.get() -> {
                fillParams.addProperty("tags_action", "remove")
                fillParams.add(
                    "selected_label_ids",
                    toJsonArray(selectedLabelIds.toList()),
                )
            }
            isClearing.get() -> fillParams.addProperty("tags_action", "clear")
        }
    }
    
    override fun applyParams(params: JsonObject) {
        // A missing tags_action yields null and falls to the else branch, leaving every flag and
        // the selection as they were.
        val action = params["tags_action"]?.asString
        when (action) {
            "add" -> {
                // The stored ids replace any earlier selection instead of merging with it.
                selectedLabelIds.clear()
                selectedLabelIds.addAll(
                    toLongList(params["selected_label_ids"].asJsonArray),
                )
                setAdding()
                loadLabels()
            }
            "remove" -> {
                selectedLabelIds.clear()
                selectedLabelIds.addAll(
                    toLongList(params["selected_label_ids"].asJsonArray),
                )
                setRemoving()
                loadLabels()
            }
            "clear" -> {
                // Clear leaves selectedLabelIds alone and does not load labels.
                setClearing()
            }
            else -> {
                // just fall the hell through
            }
        }
    }
    
    @Bindable
    fun isAdding(): Boolean = isAdding.get()
    
    @Bindable
    fun getAdding(): ObservableBoolean = isAdding
    
    @Bindable
    fun getClearing(): ObservableBoolean = isClearing
    
    @Bindable
    fun getRemoving(): ObservableBoolean = isRemoving
    
    @Bindable
    fun isRemoving(): Boolean = isRemoving.get()
    
    @Bindable
    fun getSelectedLabelIdList(): List<Long> = selectedLabelIds.toList()
    
    
    /**
     * Switching mode keeps selectedLabelIds, so the same selection carries between add and remove.
     */
    fun onAddClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        setAdding()
        postChangedState()
    }
    
    fun onClearClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        setClearing()
        postChangedState()
    }
    
    fun onRemoveClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        setRemoving()
        postChangedState()
    }
    
    // 121 is the data binding id of the label list
    private fun loadLabels() {
        // A cached list only triggers a re-notify on Main. Otherwise the section's project is
        // looked up and its labels loaded. If no project is found, labels stay null and nothing is
        // notified.
        viewModelScope.launch {
            if (labels != null) {
                withContext(Dispatchers.Main) { notifyPropertyChanged(121) }
            } else {
                projectRepository
                    .getProjectBySection(sectionId)
                    ?.let { project ->
                        labels = labelRepository
                            .loadLabelsForProject(project.remoteId)
                            .toMutableList()
                        
                        notifyPropertyChanged(121)
                    }
            }
        }
    }
    
    /**
     * Labels start loading before the base onStart runs; once cached, later starts only re-notify.
     */
    override fun onStart(owner: LifecycleOwner) {
        loadLabels()
        
        super.onStart(owner)
    }
}
