/*
 * Drives the task detail screen's RecyclerView. A flat list of ListItem rows, each with an id, a
 * view type and a content object, is bound to data-binding layouts chosen from a view-type table,
 * and one progress footer follows the last row. setContent stores the unfiltered rows and applies
 * the persisted activity filter, which can hide non-comment activity and renames the activity
 * header; the popup on that header switches modes and saves the choice to shared settings. Row
 * view models read the task, permissions and live task data from TaskDetailViewModel and report
 * taps to the TaskDetailScreenListener. An ItemTouchHelper callback reorders checklist items,
 * checklist headers and subtasks by swapping rows in place and adjusting checklist bounds held by
 * the view model, then saves the new order when the drag ends.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import app.databinding.TaskDetailItemBinding4
import app.databinding.TaskActivityItemBinding
import app.databinding.AvatarItemBinding3
import app.databinding.TaskDetailListBinding
import app.databinding.CustomFieldBinding
import app.databinding.ProgressOverlayBinding
import app.databinding.HeaderItemBinding
import app.databinding.TaskDetailBinding4
import app.databinding.TaskDetailHeaderBinding
import app.databinding.TaskDetailBinding5
import app.databinding.TaskDetailItemBinding3
import app.databinding.TaskDetailItemBinding
import app.databinding.TaskDetailStatusBinding
import app.databinding.SubtaskItemBinding
import app.databinding.SubtaskButtonBinding
import app.databinding.TimeTrackingBinding
import app.databinding.TaskDetailTextBinding
import app.databinding.TaskDetailItemBinding2
import app.databinding.AddChecklistItemBinding
import app.databinding.AddSubtaskItemBinding
import app.databinding.TaskDetailContentBinding

import tracking.ChecklistOrderChangedEvent
import tracking.ChecklistItemMovedEvent

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.AddChecklistItemData
import com.quadaro.meistertask.model.HeaderItem
import com.quadaro.meistertask.model.SubtaskItemViewEntity
import com.quadaro.meistertask.model.TaskDetailItem
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.meistertask.util.extension.SettingKey
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import com.quadaro.meistertask.view.FocusControlEditText
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel
import com.quadaro.meistertask.view.checklist.AddChecklistItemView
import com.quadaro.meistertask.view.checklist.ChecklistItemView
import com.quadaro.meistertask.view.subtask.AddSubtaskItemView
import com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable
import com.quadaro.meistertask.view.subtask.SubtaskParentInfo
import com.quadaro.meistertask.view.subtask.AddSubtaskItemData
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.meistertask.model.TaskRelationshipAdapterEntity
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.CustomFieldValue
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission

import app.projectlist.viewholder.ActivityViewHolder
import app.projectlist.viewholder.BindingViewHolder
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.HeaderViewHolder
import app.projectlist.viewholder.LifecycleViewHolder
import app.projectlist.viewholder.PlainViewHolder

import taskdetail.callbacks.TaskDetailScreenListener

import logging.Logger
import com.linkedin.android.spyglass.mentions.MentionsEditable
import tracking.EventTracker

import kotlinx.coroutines.launch

/**
 * lifecycleOwner supplies the lifecycle that the title and notes view models observe and that
 * status and time tracking holders are built with. isNewTask makes checklist saves use
 * saveWithoutChangeEntry and makes the title field take focus when its holder is created.
 */
class TaskDetailAdapter(
    private val context: Context,
    private val isNewTask: Boolean,
    private val viewModel: TaskDetailViewModel,
    private val listeners: TaskDetailScreenListener,
    lifecycleOwner: LifecycleOwner,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One row. itemId feeds getItemId under stable ids, so ids must be unique across rows and must
     * differ from the footer's -22. itemType picks the layout through layoutIdsByViewType. content
     * is cast in onBindViewHolder to the type that layout expects, and is replaced in place after
     * a checklist item is moved.
     */
    class ListItem(
        val itemId: Long,
        val itemType: Int,
        var content: Any? = null
    )

    /**
     * The title and notes view models are added to this lifecycle as observers on their first bind
     * and removed on recycle, and status and time tracking holders are created with it.
     */
    private val lifecycle: Lifecycle = lifecycleOwner.lifecycle

    /**
     * Shared by every footer binding, so toggling the object returned by getShouldShowObservable
     * shows or hides the progress overlay without a rebind.
     */
    private val shouldShow = ObservableBoolean(false)

    /**
     * Kind of the row being dragged. getMovementFlags sets it, and canDropOver and clearView read
     * it to choose drop bounds and the save path.
     */
    enum class ReorderItemType {
        CHECKLIST_ITEM,
        CHECKLIST_HEADER,
        SUBTASK
    }

    sealed class DateDisplayType {
        data object DATE : DateDisplayType()

        data object RECURRING : DateDisplayType()

        data object TIME : DateDisplayType()
    }

    /**
     * The drag code reports its in-place list edits only through these callbacks; the adapter
     * makes no notify call of its own for them.
     */
    interface ItemChangeListener {
        fun onItemRangeRemoved(position: Int, itemCount: Int)

        fun onItemChanged(position: Int)

        fun onItemMoved(from: Int, to: Int)
    }

    /**
     * What the checklist, subtask and time tracking rows ask the screen to do.
     */
    interface ChecklistListener : ItemChangeListener {
        fun onChecklistItemAction(view: View?, checklistItemId: Long, position: Int?)

        fun onTimeTrackingClick()

        fun onSubtaskAssigneeClick(assigneeId: Long?, taskId: Long)

        fun showParentTaskMenu(parentTaskId: Long)
    }

    /** Which part of a due date row was tapped. */
    sealed class DueDateKind {
        data object DateKind : DueDateKind()

        data object TimeKind : DueDateKind()

        data object RecurringDateKind : DueDateKind()
    }

    /** What a tap on the due date sentence asks for. */
    sealed class DueDateAction {
        data object ChangeDueDate : DueDateAction()

        data object DueDateDuration : DueDateAction()

        data object ChangeDueDateRecurring : DueDateAction()
    }

    /**
     * Current activity filter, 0 for all activity and 1 for comments only. It is read from shared
     * settings at construction, with the setting's default cast to Int, and changed only through
     * persistFilterMode.
     */
    private var filterMode: Int = Settings.sharedSettingsPrefs.getInt(
        context.getString(SettingKey.ActivitySwitcherSetting.resourceKey),
        SettingKey.ActivitySwitcherSetting.defaultValue as Int
    )

    /**
     * Header titles to rename whenever the list is rebuilt.
     * Key = old title, Value = new title.
     */
    private val renamedTitles: MutableMap<String, String> = HashMap()

    /** Maps old title → new title based on the current filter mode. */
    private fun recordTitleChange(oldTitle: String, newTitle: String) {
        // Worked case: switching to comments stores all→comments. Switching back removes the key
        // "all", dropping that pair, and stores comments→all. So only the latest direction
        // survives and no stale pair can undo it.
        renamedTitles.remove(newTitle)   // remove any previous mapping for the target
        renamedTitles[oldTitle] = newTitle
    }

    /**
     * Applies the tracked title changes to the header items of [list].
     */
    private fun applyTitleRenames(list: MutableList<ListItem>) {
        // Every stored pair is tried. A row matches only if it is type 4 with a HeaderItem whose
        // title equals the old title, and only the first match per pair is renamed.
        for ((oldTitle, newTitle) in renamedTitles) {
            val item = list.find { it.itemType == 4 && (it.content as? HeaderItem)?.title == oldTitle }
            if (item != null) {
                // The header is removed and put back at the same index, so the order is unchanged
                // and only the title differs. The HeaderItem itself is changed, and toMutableList
                // copies only references, so the same header in sourceItems carries the new title
                // too.
                val idx = list.indexOf(item)
                list.removeAt(idx)
                val header = item.content as HeaderItem?
                header?.title = newTitle
                item.content = header
                list.add(idx, item)
            }
        }
    }

    /**
     * Installed on each add-checklist row. It keeps the typed text per checklist id so the text
     * survives rebinding and saveState, parsing it with MeisterTagsParser after wrapping plain
     * text in a MentionsEditable. A null checklist id is ignored and null text is stored as null.
     * release sets this to null.
     */
    private var onChecklistItemTextChange: ((CharSequence?, Long?) -> Unit)? = { text, checklistId ->
        if (checklistId != null) {
            checklistTexts[checklistId] = text?.let { MeisterTagsParser.parseComment(it as? MentionsEditable ?: MentionsEditable(it)) }
        }
    }

    /**
     * The comments entry selects mode 1 and any other entry selects mode 0. The list is filtered
     * first, then the mode is persisted, which also updates the filterMode that headers read when
     * they bind.
     */
    private var onFilterMenuItemClick: ((MenuItem) -> Unit)? = { menu: MenuItem ->
        val newMode: Int
        if (menu.itemId == R.id.popup_menu_item_comments) {
            newMode = 1
            applyFilterMode(newMode)
        } else {
            newMode = 0
            applyFilterMode(newMode)
        }
        persistFilterMode(newMode)
    }

    /**
     * Runs the filter over the rows currently shown rather than sourceItems. It then applies the
     * title renames to the result, replaces the contents of items in place and rebinds everything.
     */
    private fun applyFilter(filter: (List<ListItem>) -> List<ListItem>) {
        val filtered = filter(items).toMutableList()
        applyTitleRenames(filtered)
        items.clear()
        items.addAll(filtered)
        notifyDataSetChanged()
    }

    /**
     * Filter mode:
     * 0 - all activity
     * 1 - comments only
     */
    private fun applyFilterMode(filter: Int) {
        // Mode 1 keeps every non-activity row and only those activity rows whose commentId is not
        // -1. Any other value records the reverse rename and rebuilds from sourceItems, so rows
        // hidden by an earlier comment filter come back.
        if (filter == 1) {
            recordTitleChange(context.getString(R.string.all_activity), context.getString(R.string.activity_comments))
            applyFilter {
                it.filter { item -> (item.content as? ActivityModel)?.let { it.commentId != -1L } ?: true }
            }
        } else {
            recordTitleChange(context.getString(R.string.activity_comments), context.getString(R.string.all_activity))
            showUnfilteredItems()
        }
    }

    /**
     * Unsent add-checklist text keyed by checklist id. onChecklistItemTextChange writes it,
     * formatChecklistText reads it, and saveState stores it under the addChecklistBundle key.
     */
    private var checklistTexts = HashMap<Long, CharSequence?>()

    /**
     * Puts the map itself into the bundle; a null bundle does nothing.
     */
    fun saveState(savedInstanceState: Bundle?) {
        savedInstanceState?.putSerializable("addChecklistBundle", checklistTexts)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // From API 33 the typed getSerializable overload is used. Older versions use the
            // deprecated untyped call with a safe cast, so a missing or mismatched entry gives
            // null.
            val texts: HashMap<*, *>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("addChecklistBundle", HashMap::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("addChecklistBundle") as? HashMap<*, *>
            }
            // The map is replaced only when the bundle held one. Element types are not checked, so
            // the cast assumes the Long keys that saveState wrote.
            if (texts != null) {
                @Suppress("UNCHECKED_CAST")
                checklistTexts = texts as HashMap<Long, CharSequence?>
            }
        }
    }

    /**
     * Replaces the whole list. sourceItems keeps the given list for later unfiltering, items gets
     * a mutable copy, and the saved filter mode is reapplied, which ends in notifyDataSetChanged.
     */
    fun setContent(contentList: List<ListItem>) {
        sourceItems = contentList
        items = contentList.toMutableList()
        // applyFilterMode also applies renamedTitles
        applyFilterMode(filterMode)
    }

    /**
     * Non-null only while dragging is enabled through setDragEnabled.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Rows currently shown, after filtering. Positions here equal adapter positions because the
     * footer comes after the last row. The drag code edits this list in place.
     */
    private var items: MutableList<ListItem> = arrayListOf()

    /**
     * The unfiltered content as last passed to [setContent].
     */
    private var sourceItems: List<ListItem> = emptyList()

    /**
     * Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies them
     * from ListItem.itemId.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Detaches drag handling and drops the two lambdas. Holders bound afterwards get null for the
     * header menu listener and for the checklist text callback.
     */
    fun release() {
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        onChecklistItemTextChange = null
        onFilterMenuItemClick = null
    }

    /**
     * Enabling twice keeps the first helper, because a new one is built only when none exists.
     * Disabling detaches the helper from the RecyclerView and drops it.
     */
    fun setDragEnabled(recyclerView: RecyclerView, enable: Boolean) {
        if (enable) {
            if (itemTouchHelper == null) {
                itemTouchHelper = ItemTouchHelper(ReorderCallback()).apply { attachToRecyclerView(recyclerView) }
            }
        } else {
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = null
        }
    }

    // The last position is the footer
    override fun getItemCount(): Int = items.size + 1

    /**
     * The footer sits at itemCount - 1, which equals items.size, and gets the fixed id -22, so no
     * row's itemId may be -22.
     */
    override fun getItemId(position: Int): Long {
        return if (position == itemCount - 1) -22L else items[position].itemId
    }

    /**
     * onCreateViewHolder handles the footer type -22 first and never looks it up in
     * layoutIdsByViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            -22
        } else {
            items[position].itemType
        }
    }

    /**
     * The first matching branch wins, so the specific holders are tested before BindingViewHolder
     * and BaseViewHolder. Content is cast to the type the row's layout expects, so a ListItem
     * whose content does not match its itemType throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val b = holder.binding
                val vm = getItemAt(position) as HeaderItem

                // Only headers flagged isWithMenu get the filter popup, and its selected entry
                // mirrors filterMode.
                b.viewModel = HeaderItemViewModel(null, vm).apply {
                    if (vm.isWithMenu) {
                        menuItemClickListener = onFilterMenuItemClick
                        if (filterMode == 1) {
                            selectedMenuId = R.id.popup_menu_item_comments
                        } else {
                            selectedMenuId = R.id.popup_menu_item_all_activity
                        }
                    }
                }
                b.executePendingBindings()
            }

            is AddSubtaskItemView.AddSubtaskItemViewHolder -> {
                // Skipped while the input has focus, so a rebind cannot replace text being typed.
                // The add-checklist and checklist rows below use the same guard.
                if (holder.getBinding().inputText.hasFocus().not()) {
                    val data = getItemAt(position) as AddSubtaskItemData
                    holder.bind(
                        AddSubtaskItemViewObservable(data.subtaskCount, viewModel.viewModelScope),
                        getPermissions()
                    )
                    holder.setOnAddSubtask(viewModel::createSubtask)
                }
            }

            is AddChecklistItemView.ViewHolder -> {
                if (holder.binding.mDescriptionEdit.hasFocus().not()) {
                    val data = getItemAt(position) as AddChecklistItemData
                    holder.bind(
                        AddChecklistItemViewObservable(viewModel, listeners).apply {
                            onTextChanged = onChecklistItemTextChange
                            checklistId = data.checklistId
                            hasChecklist = data.isEmpty
                            isInputVisible = data.isLastChecklist
                            isReadOnly = data.isPredefinedChecklistAvailable
                            inputText = formatChecklistText(data.checklistId)
                        },
                        viewModel.permissionData
                    )
                }
            }

            is ChecklistItemView.ChecklistItemViewHolder -> {
                // Rebinding is skipped while the row's nested recyclerView has focus.
                if (holder.getBinding().recyclerView.hasFocus().not()) {
                    val checklistItem = getItemAt(position) as ChecklistItem
                    // checked follows the checklist MODIFY permission. isFocused is true when that
                    // permission is granted or when the row is not the last item of its checklist;
                    // see isLastInChecklist.
                    val isPositionLast = isLastInChecklist(position)
                    val checked = TaskPermission.Checklist.MODIFY.isAllowed(getPermissions())
                    val viewObservable = ChecklistItemObservable(viewModel, listeners).apply {
                        setChecklistItem(checklistItem)
                        isChecked = checked
                        isFocused = checked || isPositionLast.not()
                    }
                    // Taps on an attachment mention go to the same checklist action callback,
                    // passed with no view and no position.
                    holder.setOnAttachmentMentionClick { checkListItemId ->
                        listeners.onChecklistItemAction(null, checkListItemId, null)
                    }
                    holder.bind(viewObservable, viewModel.permissionData)
                }
            }

            is ActivityViewHolder -> {
                val b = holder.binding
                val data = getItemAt(position) as ActivityModel

                // listeners is passed for two parameters, and editing follows the comment EDIT
                // permission.
                b.viewModel = TaskDetailAdapterActivityViewModel(
                    null,
                    data,
                    context,
                    listeners,
                    listeners,
                    false
                ).apply {
                    setEnabled(TaskPermission.Comments.EDIT.isAllowed(getPermissions()))
                }
                b.executePendingBindings()
            }

            is BindingViewHolder -> {
                // Only the footer uses BindingViewHolder, since onCreateViewHolder creates one
                // only for view type -22; it binds the shared shouldShow flag.
                val b = holder.binding
                b.shouldShow = shouldShow
                b.executePendingBindings()
            }

            is BaseViewHolder -> {
                // The binding class decides how a BaseViewHolder row is bound. A binding class not
                // listed here is left as inflated.
                when (val b = holder.binding) {
                    is TaskDetailTextBinding -> {
                        // The title view model is made once per binding and afterwards only
                        // refreshed with the current task and permission. onViewRecycled removes
                        // it from the lifecycle and clears the field, so the next bind makes a new
                        // one.
                        if (b.viewModel == null) {
                            val vm = TaskTitleViewModel(
                                null,
                                getTask(),
                                isNewTask,
                                viewModel,
                                viewModel.isSafeToSaveTask
                            ).apply {
                                setEnabled(TaskPermission.Action.EDIT_TITLE.isAllowed(getPermissions()))
                            }

                            // The view model observes the adapter's lifecycle
                            lifecycle.addObserver(vm)
                            b.viewModel = vm
                        } else {
                            b.viewModel?.let {
                                it.setTask(getTask())
                                it.setEnabled(TaskPermission.Action.EDIT_TITLE.isAllowed(getPermissions()))
                            }
                        }
                        b.executePendingBindings()
                    }

                    is TaskDetailItemBinding -> {
                        // The unchecked cast accepts any List and gives an empty list for anything
                        // else. A list holding the wrong element type fails only when its elements
                        // are read.
                        val data = getItemAt(position) as TaskDetailItem
                        @Suppress("UNCHECKED_CAST")
                        val taskRelationshipItems = data.modelObjects as? List<TaskRelationshipAdapterEntity> ?: emptyList()
                        // Relationships start expanded only when the relationship VIEW permission
                        // is granted.
                        b.viewModel = TaskRelationshipViewModel(taskRelationshipItems, listeners).apply {
                            isExpanded = TaskPermission.Features.Relationships.VIEW.isAllowed(getPermissions())
                        }
                        b.executePendingBindings()
                    }

                    is TaskDetailBinding5 -> {
                        // Same create-once pattern as the title row, using the description EDIT
                        // permission.
                        if (b.viewModel == null) {
                            val vm = NotesViewModel(
                                null,
                                getTask(),
                                isNewTask,
                                viewModel.isSafeToSaveTask
                            ).apply {
                                setEnabled(TaskPermission.Action.EDIT_DESC.isAllowed(getPermissions()))
                            }

                            // The view model observes the adapter's lifecycle
                            lifecycle.addObserver(vm)
                            b.viewModel = vm
                        } else {
                            b.viewModel?.let {
                                it.setTask(getTask())
                                it.setEnabled(TaskPermission.Action.EDIT_DESC.isAllowed(getPermissions()))
                            }
                        }
                        b.executePendingBindings()
                    }

                    is CustomFieldBinding -> {
                        // A focused field whose value was edited keeps its current view model and
                        // this bind is abandoned, so typed text is not lost. A focused field that
                        // was not edited is rebound with a new view model.
                        val editText = b.customFieldText
                        val focused = editText.hasFocus()
                        if (focused && b.viewModel?.hasValueChanged() == true) {
                            return
                        }
                        val customFieldValue = getItemAt(position) as CustomFieldValue
                        val mTask = getTask()
                        // Without a task, the remote id passed is -1L.
                        val viewModel = TaskDetailAdapterCustomFieldViewModel(null, mTask?.remoteId ?: -1L, customFieldValue)
                        // Committed text reaches the new view model through
                        // CustomFieldTextListener, which replaces the listener set on any earlier
                        // bind.
                        editText.setOnEditTextBackClickListener(CustomFieldTextListener(viewModel))
                        viewModel.setEnabled(TaskPermission.Features.CUSTOM_FIELDS.isAllowed(getPermissions()))
                        b.viewModel = viewModel
                        b.executePendingBindings()
                        // After rebinding a focused field, the cursor moves to the end of the
                        // bound value.
                        if (focused) {
                            viewModel.fieldValue?.let { editText.setSelection(it.length) }
                        }
                    }

                    is TaskDetailListBinding -> {
                        @Suppress("UNCHECKED_CAST")
                        val data = getItemAt(position) as List<Attachment>
                        // Delete actions follow the attachment DELETE permission, and
                        // onViewRecycled disposes this view model.
                        b.viewModel = AttachmentListViewModel(data,
                            TaskPermission.Attachment.DELETE.isAllowed(getPermissions()),
                            listeners
                        )
                        b.executePendingBindings()
                    }

                    is TaskDetailItemBinding3 -> {
                        b.viewModel = HintButtonViewModel(null, context, listeners)
                        b.executePendingBindings()
                    }

                    is TaskDetailBinding4 -> {
                        val data = getItemAt(position) as TaskDetailItem
                        // Each detail row is enabled by the permission for its type. The when is
                        // an expression over TaskDetailItem.Type with no else branch, so a new
                        // type will not compile until it is mapped here.
                        val taskDetailItemViewModel = TaskDetailItemViewModel(null, data, listeners).apply {
                            setEnabled(
                                when (type) {
                                    TaskDetailItem.Type.DUE_DATE, TaskDetailItem.Type.DUE_DATE_RECURRING -> TaskPermission.Features.DUE_DATE.isAllowed(getPermissions())
                                    TaskDetailItem.Type.SCHEDULE -> TaskPermission.Features.SCHEDULE.isAllowed(getPermissions())
                                    TaskDetailItem.Type.LABEL -> TaskPermission.Tags.SELECT.isAllowed(getPermissions())
                                    TaskDetailItem.Type.ASSIGNEE -> TaskPermission.Action.ASSIGN.isAllowed(getPermissions())
                                    TaskDetailItem.Type.WATCHING -> TaskPermission.Features.Watchers.VIEW.isAllowed(getPermissions())
                                    TaskDetailItem.Type.RELATIONS -> TaskPermission.Features.Relationships.VIEW.isAllowed(getPermissions())
                                    TaskDetailItem.Type.PROJECT, TaskDetailItem.Type.SECTION -> TaskPermission.Action.MOVE.isAllowed(getPermissions())
                                }
                            )
                        }
                        b.viewModel = taskDetailItemViewModel
                        b.executePendingBindings()
                    }

                    is TaskDetailItemBinding4 -> {
                        b.viewModel = ActionViewModel(listeners)
                        b.executePendingBindings()
                    }

                    is TaskDetailStatusBinding -> {
                        // Created once per binding with the holder's own lifecycle. The timer is
                        // restarted and the edit listener set on every bind.
                        if (b.viewModel == null) {
                            b.viewModel = TaskDetailAdapterStatusViewModel(
                                viewModel.taskDataLiveData,
                                holder.itemView.context.resources,
                                getPermissions(),
                                listeners,
                                (holder as LifecycleViewHolder).lifecycle
                            )
                        }

                        b.viewModel?.startTimer()

                        b.viewModel?.setTaskEditRequestListener(listeners)

                        // The holder is the layout's lifecycle owner, so LiveData-driven
                        // expressions follow the holder's lifecycle, which onViewAttachedToWindow
                        // resumes and onViewDetachedFromWindow pauses.
                        b.lifecycleOwner = holder as LifecycleViewHolder
                        b.executePendingBindings()
                    }

                    is TaskDetailHeaderBinding -> {
                        val data = getItemAt(position) as TaskDetailItem
                        @Suppress("UNCHECKED_CAST")
                        val labels = data.modelObjects as? List<Label> ?: emptyList()
                        b.viewModel = LabelsViewModel(null, labels, listeners).apply {
                            setEnabled(TaskPermission.Tags.SELECT.isAllowed(getPermissions()))
                        }
                        b.executePendingBindings()
                    }

                    is AvatarItemBinding3 -> {
                        val data = getItemAt(position) as TaskDetailItem
                        b.viewModel = PersonViewModel(
                            null,
                            data.assignee,
                            context,
                            listeners
                        ).apply {
                            setEnabled(TaskPermission.Action.ASSIGN.isAllowed(getPermissions()))
                        }
                        b.executePendingBindings()
                    }

                    is TaskDetailItemBinding2 -> {
                        val data = getItemAt(position) as TaskDetailItem
                        @Suppress("UNCHECKED_CAST")
                        val people = data.modelObjects as? List<Person> ?: emptyList()
                        b.viewModel = PeopleViewModel(null, people, listeners).apply {
                            setEnabled(TaskPermission.Features.Watchers.VIEW.isAllowed(getPermissions()))
                        }
                        b.executePendingBindings()
                    }

                    is TimeTrackingBinding -> {
                        // Same create-once pattern as the status row. timerActive follows the time
                        // tracking MODIFY permission and also gates taps in
                        // handleTimeTrackingClick.
                        val taskDataLiveData = viewModel.taskDataLiveData
                        if (b.viewModel == null) {
                            b.viewModel = TaskDetailAdapterTimeTrackingViewModel(taskDataLiveData, (holder as LifecycleViewHolder).lifecycle)
                        }
                        b.viewModel?.startTimer()
                        b.viewModel?.timerActive = TaskPermission.Features.TimeTracking.MODIFY.isAllowed(getPermissions())

                        b.lifecycleOwner = holder as LifecycleViewHolder
                        b.executePendingBindings()
                    }

                    is SubtaskButtonBinding -> {
                        // Taps on the banner are split by view id in handleSubtaskParentClick.
                        val data = getItemAt(position) as SubtaskParentInfo
                        b.setSubtaskInfoObservable(SubtaskItemViewModel(
                            data,
                            getPermissions()
                        ))
                        b.onClickListener = View.OnClickListener { v -> handleSubtaskParentClick(data, v) }
                    }

                    is SubtaskItemBinding -> {
                        // Taps on the avatar, checkbox and icon share one listener, which
                        // handleSubtaskItemClick splits by view id.
                        val data = getItemAt(position) as SubtaskItemViewEntity
                        b.item = data

                        b.onClickListener = View.OnClickListener { v -> handleSubtaskItemClick(b, data, v) }

                        b.executePendingBindings()
                    }
                }
                // Lifecycle-aware holders move to the created state once bound
                if (holder is LifecycleViewHolder) {
                    holder.ensureCreated()
                }
            }
        }
    }

    /**
     * Shows the keyboard for the title field and focuses it. It is used only for new tasks, right
     * after the title holder is created.
     */
    private fun focusEditText(b: TaskDetailTextBinding) {
        val v = b.editText.context
        KeyboardUtils.showKeyboard(v, b.editText)
        b.editText.requestFocus()
    }

    /**
     * Forwards the tap only while the bound view model has timerActive set. With no view model, or
     * without the permission, the tap is dropped.
     */
    private fun handleTimeTrackingClick(b: TimeTrackingBinding, v: View) {
        b.viewModel?.takeIf { it.timerActive }?.let {
            listeners.onTimeTrackingClick()
        }
    }

    /**
     * Dispatches on the id of the tapped child; ids other than the avatar, checkbox and icon do
     * nothing.
     */
    private fun handleSubtaskItemClick(b: SubtaskItemBinding, subtaskItem: SubtaskItemViewEntity, v: View) {
        when (v.id) {
            b.avatar.id -> listeners.onSubtaskAssigneeClick(subtaskItem.assignee?.remoteId, subtaskItem.taskId)

            b.checkBox.id -> {
                // The checkbox has already toggled when the click arrives, so checked means
                // complete the subtask and unchecked means reopen it.
                if (b.checkBox.isChecked) {
                    viewModel.completeTask(subtaskItem.taskId)
                } else {
                    viewModel.activateTask(subtaskItem.taskId)
                }

                // The row shows the new checked state at once, without waiting
                // for the view model.
                b.item = b.item?.copy(isCompleted = b.checkBox.isChecked)
                b.executePendingBindings()
            }

            b.icon.id -> {
                listeners.openSubtask(subtaskItem.taskId)
            }
        }
    }

    /**
     * Tapping the parent title opens the parent task and tapping the arrow opens its menu; other
     * ids are ignored.
     */
    private fun handleSubtaskParentClick(subtaskParentInfo: SubtaskParentInfo, v: View) {
        when (v.id) {
            R.id.deEmphasizedText -> listeners.openParentTask(subtaskParentInfo.parentTaskId)

            R.id.arrowImage -> listeners.showParentTaskMenu(subtaskParentInfo.parentTaskId)
        }
    }

    /**
     * View type -22 builds the footer. Any other type missing from layoutIdsByViewType reads as 0
     * from SparseIntArray and falls back to the spacer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == -22) {
            BindingViewHolder(DataBindingUtil.inflate<ProgressOverlayBinding>(LayoutInflater.from(parent.context), R.layout.progress_overlay, parent, false))
        } else {
            val resId = layoutIdsByViewType.get(viewType).takeIf { it != 0 } ?: R.layout.default_section_spacer
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), resId, parent, false)
            // DataBindingUtil returns null for a layout without a data binding root, so such
            // layouts get a PlainViewHolder over a second, plain inflation.
            if (binding == null) {
                val view = LayoutInflater.from(parent.context).inflate(resId, parent, false)
                PlainViewHolder(view)
            } else {
                when (binding) {
                    is TaskDetailTextBinding -> {
                        if (isNewTask) {
                            // For a new task, the title is focused and the keyboard shown after a
                            // 1 ms delayed post rather than during creation.
                            binding.editText.postDelayed({ focusEditText(binding) }, 1)
                        }
                        BaseViewHolder(binding)
                    }

                    is HeaderItemBinding -> HeaderViewHolder(binding)
                    is TaskDetailContentBinding -> ChecklistItemView.ChecklistItemViewHolder.createViewHolder(parent)
                    is AddChecklistItemBinding -> AddChecklistItemView.ViewHolder.create(parent)
                    is AddSubtaskItemBinding -> AddSubtaskItemView.AddSubtaskItemViewHolder.create(parent)
                    is TaskActivityItemBinding -> ActivityViewHolder(binding)
                    is CustomFieldBinding -> BaseViewHolder(binding).also {
                        val tv = binding.customFieldText

                        // Single-line input that ends with a Done action
                        tv.imeOptions = EditorInfo.IME_ACTION_DONE
                        tv.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    }

                    is TaskDetailStatusBinding -> LifecycleViewHolder(
                        binding,
                        lifecycle
                    )

                    is TimeTrackingBinding -> LifecycleViewHolder(binding, lifecycle).apply {
                        // The whole time tracking row is the click target.
                        itemView.setOnClickListener {
                            handleTimeTrackingClick(binding, it)
                        }
                    }

                    else -> BaseViewHolder(binding)
                }
            }
        }
    }

    /**
     * Lifecycle holders are resumed when attached and paused when detached, which drives the
     * status and time tracking view models tied to their lifecycle.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is LifecycleViewHolder) {
            holder.resume()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is LifecycleViewHolder) {
            holder.pause()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Recycled rows give up their view models. Title and notes observers are removed from the
     * adapter lifecycle, the detail row's icon drawable is cleared, and the attachment list view
     * model is disposed, so the next bind builds new ones.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BaseViewHolder) {
            when (val b = holder.binding) {
                is TaskDetailTextBinding -> {
                    if (b.viewModel != null) {
                        lifecycle.removeObserver(b.viewModel!!)
                        b.viewModel = null
                    }
                }

                is TaskDetailBinding5 -> {
                    if (b.viewModel != null) {
                        lifecycle.removeObserver(b.viewModel!!)
                        b.viewModel = null
                    }
                }

                is TaskDetailBinding4 -> {
                    b.icon.setImageDrawable(null)
                    b.executePendingBindings()
                    b.viewModel = null
                }

                is TaskDetailListBinding -> {
                    b.viewModel?.dispose()
                    b.viewModel = null
                }

                is TaskDetailContentBinding -> {
                    b.viewModel = null
                }
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * Callers set this flag to show or hide the footer's progress overlay.
     */
    fun getShouldShowObservable(): ObservableBoolean {
        return shouldShow
    }

    /**
     * position must be below items.size, so the footer position is never passed here.
     */
    private fun getItemAt(position: Int): Any? {
        return items[position].content
    }

    private fun getPermissions(): PermissionData {
        return viewModel.permissionData
    }

    /**
     * A null id, or an id with nothing stored, gives empty text. Stored text is rendered with
     * mentions first and markdown second, and a null markdown result also gives empty text.
     */
    private fun formatChecklistText(checklistId: Long?): CharSequence {
        checklistId?.let {
            val text = checklistTexts[it] ?: return ""
            return MarkdownParser.renderMarkdown(MeisterTagsParser.renderMentions(text.toString())) ?: ""
        }
        return ""
    }

    private fun getTask(): Task? = viewModel.task

    /**
     * True only when pos is the last item of the checklist that contains it. With bounds
     * [[3,5],[8,9]], position 5 gives true and position 4 gives false.
     */
    private fun isLastInChecklist(pos: Int): Boolean {
        val index = findChecklistIndex(pos, false)
        return index != -1 && getChecklistBounds()[index][1] == pos
    }

    /**
     * Each bound pair holds the first and last item positions of one checklist, with its header
     * one row above the first. A checklist matches from its header to its last item, plus one row
     * below when searchAfterBounds is set; the first match wins, otherwise -1. With [[3,5],[8,9]],
     * pos 2 gives 0, pos 6 gives -1 (or 0 with the extra row), and pos 7 gives 1.
     */
    private fun findChecklistIndex(pos: Int, searchAfterBounds: Boolean): Int {
        val size = getChecklistBounds().size
        for (i in 0 until size) {
            if (getChecklistBounds()[i][0] - 1 <= pos && pos <= getChecklistBounds()[i][1] + if (searchAfterBounds) 1 else 0) {
                return i
            }
        }
        return -1
    }

    /**
     * Committed text is written to the one view model given; gaining focus does nothing.
     */
    private inner class CustomFieldTextListener(private val viewModel: TaskDetailAdapterCustomFieldViewModel) :
        FocusControlEditText.EditTextBackListener {

        override fun onTextCommitted(text: String) {
            viewModel.setCustomFieldValue(text)
        }

        override fun onFocusGained() {
        }
    }

    /**
     * No swipe directions are passed and swiping is disabled, so rows never swipe;
     * long-press drag is off, so drags must be started some other way.
     */
    private inner class ReorderCallback: ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        /**
         * Adapter positions at the start of the current drag and at its latest target. Both are -1
         * between drags and are reset in clearView.
         */
        private var dragFrom = -1
        private var dragTo = -1
        private var dragItemType: ReorderItemType? = null

        override fun isItemViewSwipeEnabled() = false

        override fun isLongPressDragEnabled() = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        /**
         * Can be called more than once during a drag, so the dragItemType check below limits the
         * header setup to once per drag.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only checklist items, headers and subtasks can be dragged
            val isItem = viewHolder is ChecklistItemView.ChecklistItemViewHolder
            val isHeader = viewHolder is HeaderViewHolder
            val isSubtask = viewHolder.itemViewType == 23

            //no drag is enabled, dont bother with the rest
            if (!isItem && !isHeader && !isSubtask) return 0

            // when a checklist header is dragged, only the checklist headers stay in the list
            if (viewHolder is HeaderViewHolder && dragItemType != ReorderItemType.CHECKLIST_HEADER) {
                // Headers outside the checklist span cannot be dragged, and no header can be
                // dragged when there is at most one checklist.
                val startPosition = viewHolder.adapterPosition
                if (getChecklistBounds().size <= 1 ||
                    startPosition < getChecklistBounds()[0][0] - 1
                    || startPosition > getChecklistBounds()[getChecklistBounds().size - 1][1]) {
                    return 0
                }
                // Collapses the checklists to their headers. With bounds [[3,5],[8,9]],
                // listUntilEnd is 9 - 3 + 2 = 8 and checklistStart is 2. The loop walks from
                // position 3, removing each non-header row in place and counting it in offset. At
                // a header it reports the run removed before it and steps past it. The trailing
                // run is reported after the loop, and checklistEnd becomes 3, the second header.
                val listUntilEnd = getChecklistBounds()[getChecklistBounds().size - 1][1] - getChecklistBounds()[0][0] + 2
                checklistStart = getChecklistBounds()[0][0] - 1
                var currentPosition = getChecklistBounds()[0][0]
                var offset = 0
                for (i in 0 until listUntilEnd) {
                    val currentItem = items[currentPosition]
                    if (currentItem.itemType != 4) {// remove everything that isn't a header
                        items.removeAt(currentPosition)
                        offset++
                    } else {
                        listeners.onItemRangeRemoved(currentPosition, offset)
                        currentPosition++
                        offset = 0
                    }
                }
                listeners.onItemRangeRemoved(currentPosition, offset)
                checklistEnd = currentPosition - 1
                dragItemType = ReorderItemType.CHECKLIST_HEADER
            }
            // Item and subtask drags record their kind on every call; the header kind was set
            // above.
            if (isSubtask) {
                dragItemType = ReorderItemType.SUBTASK
            } else if (isItem) {
                dragItemType = ReorderItemType.CHECKLIST_ITEM
            }
            return super.getMovementFlags(recyclerView, viewHolder)
        }

        /**
         * checklistStart and checklistEnd bound where a dragged header may land in canDropOver,
         * and clearView subtracts checklistStart to turn header positions into checklist indexes.
         */
        private var checklistStart = 0// position of the first checklist header while dragging headers
        // position of the last checklist header while dragging headers
        private var checklistEnd = 0

        // checklist indexes at the start of the drag and at the current drag position
        private var startChecklistIndex = -1
        /**
         * Reset to -1 after a checklist item drop is saved, so the next item drag takes its
         * starting checklist afresh.
         */
        private var currentChecklistIndex = -1

        /**
         * Moves a checklist item one step, possibly into a neighbouring checklist, and keeps the
         * view model's bounds in step. Downward example: with bounds [[3,5],[8,9]] and the item at
         * 5 dragged onto the header at 7, the item is swapped down to 7. The row in between and
         * the header each move up one. Bounds become [[3,4],[7,9]], and mapped is 7, the first
         * slot of the second checklist.
         */
        private fun moveAcrossChecklists(destination: Int, isMoveAcrossCheckLists: Boolean): Boolean {
            val currentFromIndex = findChecklistIndex(dragFrom, false)
            var mapped = destination
            if (currentChecklistIndex == -1) { // first move of this drag
                currentChecklistIndex = currentFromIndex
                startChecklistIndex = currentFromIndex
            }
            // When moving up, with dragTo above destination, the row just below a checklist also
            // counts as part of it, so a target between two checklists belongs to the upper one.
            val nextIndex = findChecklistIndex(dragTo, dragTo < destination)
            // target is outside of every checklist
            if (nextIndex == -1) {
                return false
            }
            if (currentChecklistIndex != nextIndex) {
                if (currentChecklistIndex < nextIndex) {
                    val bottomPos = getChecklistBounds()[nextIndex][0] - 1 // header position of the next checklist
                    while (mapped < bottomPos) {
                        swapItems(mapped + 1, mapped)
                        mapped++
                    }
                    getChecklistBounds()[currentChecklistIndex][1]-- // the old one has now one less element
                    getChecklistBounds()[nextIndex][0]-- // the new one has now one more element in front
                    mapped = getChecklistBounds()[nextIndex][0]
                } else {
                    // Crossing upward bubbles the item to the row just after the upper checklist's
                    // last item, pushing that checklist's trailing row and the lower header down
                    // one. For example, from 8 with bounds [[3,5],[8,9]] the item stops at 6 and
                    // bounds become [[3,6],[9,9]].
                    val topPos = getChecklistBounds()[nextIndex][1] + 2
                    while (mapped >= topPos) {
                        swapItems(mapped - 1, mapped)
                        mapped--
                    }
                    getChecklistBounds()[currentChecklistIndex][0]++
                    getChecklistBounds()[nextIndex][1]++
                    mapped = getChecklistBounds()[nextIndex][1]
                }
                currentChecklistIndex = nextIndex
            }
            // prevent dragging over two checklists
            if (currentFromIndex == currentChecklistIndex && Math.abs(mapped - dragTo) > 1) {
                return false
            }
            // only swap when source and target have the same view type
            if (!isMoveAcrossCheckLists) {
                swapItems(mapped, dragTo)
                return true
            }
            // A move onto a different view type, such as a header, returns false even after
            // crossing swaps were made.
            return false
        }

        /**
         * Returns true only for headers (type 4) and subtasks (type 23), after swapping them.
         * Checklist items (type 7) move through moveAcrossChecklists and always return false, and
         * other types never move.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

            // check if target is a different view type to see if we move across different checklists
            val isMoveAcrossCheckLists = target.itemViewType != viewHolder.itemViewType
            // dragFrom keeps the first source position of the drag, while dragTo follows each new
            // target.
            val startIndex = viewHolder.adapterPosition
            if (dragFrom == -1) {
                dragFrom = startIndex
            }
            dragTo = target.adapterPosition
            // Swap items in the set as the item move across the set (notify the Adapter)
            val itemType = viewHolder.itemViewType
            when (itemType) {
                4 -> {
                    swapItems(startIndex, dragTo)
                    return true
                }

                23 -> {
                    swapItems(startIndex, dragTo)
                    return true
                }

                7 -> {
                    recyclerView.requestFocus()
                    moveAcrossChecklists(startIndex, isMoveAcrossCheckLists)
                    return false
                }

                else -> return false
            }
        }

        /**
         * Limits drops to the region of the dragged kind. Items stay between the first item of the
         * first checklist and the last item of the last. Headers stay between checklistStart and
         * checklistEnd of the collapsed list, and subtasks stay within subtaskBounds. With
         * [[3,5],[8,9]], an item may drop on positions 3 to 9 but not on 2.
         */
        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val tPosition = target.adapterPosition
            // A target without an adapter position is refused.
            if (tPosition == RecyclerView.NO_POSITION) return false

            when (dragItemType) {
                ReorderItemType.CHECKLIST_ITEM, ReorderItemType.CHECKLIST_HEADER -> {
                    if (getChecklistBounds().isEmpty()) {
                        return false
                    }
                    val leftBound: Int = if (dragItemType == ReorderItemType.CHECKLIST_HEADER) checklistStart else getChecklistBounds()[0][0]
                    val rightBound: Int = if (dragItemType == ReorderItemType.CHECKLIST_HEADER) checklistEnd else getChecklistBounds()[getChecklistBounds().size - 1][1]
                    if (tPosition < leftBound || tPosition > rightBound) {
                        return false
                    }
                    return true
                }

                ReorderItemType.SUBTASK -> {
                    if (getSubtaskBounds().isEmpty()) {
                        return false
                    }
                    if (tPosition < getSubtaskBounds()[0] || tPosition > getSubtaskBounds()[1]) {
                        return false
                    }
                    return true
                }

                null -> return false
            }
        }

        /**
         * Runs when the drag ends. It saves the order for the kind dragged, then resets the drag
         * state.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            when(dragItemType) {
                ReorderItemType.CHECKLIST_HEADER -> {
                    // Header positions minus checklistStart are checklist indexes in the collapsed
                    // list. For example, with headers at 2 and 3, a drag from 3 to 2 saves index 1
                    // moved to 0.
                    saveNewChecklistOrder(dragFrom - checklistStart, dragTo - checklistStart, recyclerView)
                }

                ReorderItemType.CHECKLIST_ITEM -> {
                    // A drag with no onMove leaves these at -1 and saves nothing.
                    if (dragFrom != -1 && dragTo != -1 && startChecklistIndex != -1 && currentChecklistIndex != -1) {
                        saveNewChecklistItemOrder(dragFrom, dragTo, startChecklistIndex, currentChecklistIndex)
                        currentChecklistIndex = -1
                    }
                }

                ReorderItemType.SUBTASK -> {
                    if (dragFrom != -1 && dragTo != -1) {
                        saveNewSubtaskPosition(dragFrom, dragTo)
                    }
                }
                null -> {
                    // do nothing
                }
            }
            // Reset even when nothing was saved, so getMovementFlags runs its setup again on the
            // next drag.
            dragTo = -1
            dragFrom = -1
            dragItemType = null
        }
    }

    /**
     * Index 0 and index 1 are read as the first and last adapter positions of the subtask rows.
     */
    private fun getSubtaskBounds(): IntArray = viewModel.subtaskBounds

    /**
     * One [first, last] item position pair per checklist. The view model holds these arrays and
     * moveAcrossChecklists changes them in place, so the view model sees the bounds as adjusted by
     * the drag.
     */
    private fun getChecklistBounds(): Array<IntArray> = viewModel.checklistBounds

    /**
     * Swaps two rows and reports the move. If either index is out of range, the failure is logged,
     * nothing is swapped and the listener is not told.
     */
    private fun swapItems(fromPosition: Int, toPosition: Int) {
        try {
            java.util.Collections.swap(items, fromPosition, toPosition)
        } catch (e: IndexOutOfBoundsException) {
            Logger.log("Move checklist item out of bounds mDataSize %s, from %s, to %s", items.size, fromPosition, toPosition)
            return
        }

        listeners.onItemMoved(fromPosition, toPosition)
    }

    /**
     * Asks the view model to reload the adapter content. It runs after each header drop and
     * whenever a save cannot map positions.
     */
    private fun reloadContent() {
        viewModel.reloadContentForAdapter()
    }

    /**
     * Shows all items without the comment filter, see [applyFilterMode].
     */
    private fun showUnfilteredItems() {
        val filteredItems = sourceItems.toMutableList()
        applyTitleRenames(filteredItems)
        items.clear()
        items.addAll(sourceItems)
        notifyDataSetChanged()
    }

    /**
     * Saves a dropped checklist item. Positions become indexes within their checklists using the
     * bounds as adjusted during the drag, and the item gets a sequence for its new slot plus the
     * target checklist id before it is saved in the view model scope.
     */
    private fun saveNewChecklistItemOrder(oldPosition: Int, newPosition: Int, checklistIndex1: Int, checklistIndex2: Int) {
        viewModel.viewModelScope.launch {
            val task = getTask() ?: return@launch
            val taskRemoteId = task.remoteId

            val checklistList = viewModel.checklistUseCases.getChecklists(taskRemoteId).orEmpty()
            if (checklistList.isEmpty()) return@launch
            val checklist1 = checklistList.getOrNull(checklistIndex1) ?: return@launch
            val checklist2 = checklistList[checklistIndex2]

            // +1 when the item comes from a checklist further down
            val adjustedPos = oldPosition - getChecklistBounds()[checklistIndex1][0] + if (checklistIndex1 > checklistIndex2) 1 else 0
            // From the downward example (drag 5 to 7, bounds now [[3,4],[7,9]]), adjustedPos is 5
            // - 3 = 2, the item's index at drag start, and shiftedPos is 7 - 7 = 0. Dragging up
            // from 8 leaves the lower checklist starting at 9, so adjustedPos is 8 - 9 + 1 = 0.
            val shiftedPos = newPosition - getChecklistBounds()[checklistIndex2][0]

            // Negative indexes mean the bounds no longer match the rows, so the content is
            // reloaded instead of saved.
            if (adjustedPos < 0 || shiftedPos < 0) {
                reloadContent()
                return@launch
            }

            val checklistItem1 = viewModel.checklistUseCases.getChecklistItems(checklist1.remoteId)
            if (checklistItem1.isEmpty()) {
                reloadContent()
                return@launch
            }

            val checklistItem = checklistItem1[adjustedPos]
            val checklistItems = viewModel.checklistUseCases.getChecklistItems(checklist2.remoteId).toMutableList()
            // Within one checklist, the item is removed from the list used for sequencing, so its
            // old sequence does not count toward its new slot.
            if (checklistIndex1 == checklistIndex2) {
                checklistItems.removeAt(adjustedPos)
            }
            checklistItem.sequence = SequencedModel.getSequenceForPosition(checklistItems, shiftedPos)
            checklistItem.checklistId = checklist2.remoteId
            // New tasks save without a change entry; existing tasks use save.
            if (isNewTask) {
                checklistItem.saveWithoutChangeEntry(true)
            } else {
                checklistItem.save()
            }
            // Only a checklist row at the drop position takes the saved item as content before the
            // change is reported.
            val dataSetItem = items[newPosition]
            if (dataSetItem.itemType == 7) {
                dataSetItem.content = checklistItem
            }
            listeners.onItemChanged(newPosition)
            EventTracker.track(ChecklistItemMovedEvent())
        }
    }

    /**
     * Both positions are checklist indexes. Equal indexes save nothing and only reload. Otherwise
     * the checklist is taken out, given a sequence for its new index among the others, and saved,
     * with the reload posted to the RecyclerView once the save callback runs.
     */
    private fun saveNewChecklistOrder(oldPosition: Int, newPosition: Int, recyclerView: RecyclerView) {
        if (oldPosition != newPosition) {
            viewModel.viewModelScope.launch {
                val task = getTask() ?: return@launch
                val taskRemoteId = task.remoteId

                val checklistList = viewModel.checklistUseCases.getChecklists(taskRemoteId).toMutableList()

                // An index past the stored checklists means the dragged headers and storage
                // differ, so only a reload happens.
                if (oldPosition >= checklistList.size) {
                    reloadContent()
                    return@launch
                }

                val checklist = checklistList[oldPosition]
                checklistList.removeAt(oldPosition)
                checklist.sequence = SequencedModel.getSequenceForPosition(checklistList, newPosition)
                if (isNewTask) {
                    checklist.saveWithoutChangeEntry {
                        // post queues the reload on the RecyclerView's main thread, whatever
                        // thread the save callback runs on.
                        recyclerView.post { reloadContent() }
                    }
                } else {
                    checklist.save { recyclerView.post { reloadContent() } }
                }
                EventTracker.track(ChecklistOrderChangedEvent())
            }
        } else {
            reloadContent()
        }
    }

    /**
     * Turns adapter positions into indexes within the subtask block. With subtask bounds starting
     * at 10, a drag from 11 to 13 saves 1 to 3. Nothing is saved when there is no task.
     */
    private fun saveNewSubtaskPosition(oldPosition: Int, newPosition: Int) {
        getTask()?.let { task ->
            val oldPositionWithOffset = oldPosition - getSubtaskBounds()[0]
            val newPositionWithOffset = newPosition - getSubtaskBounds()[0]
            viewModel.saveNewSubtaskPosition(task.remoteId, oldPositionWithOffset, newPositionWithOffset)
        }
    }

    /**
     * Finds the position of the first item of the given type.
     *
     * @param type Item type from adapter
     *
     * @return int The position of the first occurrence, or -1
     */
    fun indexOfItemType(type: Int): Int {
        // Positions index into items, which match adapter positions because the footer comes last.
        return items.indexOfFirst { it.itemType == type }
    }

    /**
     * Persists the filterMode to shared prefs and updates the
     * filterMode field for immediate use.
     */
    private fun persistFilterMode(filterMode: Int) {
        // apply writes asynchronously, so the field is set at once and headers bound next show the
        // new selection.
        Settings.sharedSettingsPrefs.edit().putInt(
            context.getString(SettingKey.ActivitySwitcherSetting.resourceKey),
            filterMode
        ).apply()
        this.filterMode = filterMode
    }

    companion object {
        /**
         * Maps view type to layout id. onCreateViewHolder falls back to the spacer for unlisted
         * types, and ReorderCallback relies on 4, 7 and 23 for header, checklist item and subtask
         * rows.
         */
        private val layoutIdsByViewType =  SparseIntArray(22).apply {
            put(5, R.layout.adapter_task_detail_title)
            put(6, R.layout.adapter_task_detail_note)
            put(4, R.layout.adapter_default_header)
            put(0, R.layout.dropshadow_top)
            put(1, R.layout.dropshadow_bottom)
            put(3, R.layout.default_section_spacer)
            put(7, R.layout.view_checklist_item)
            put(8, R.layout.view_add_checklist_item)
            put(9, R.layout.adapter_task_detail_attachments)
            put(10, R.layout.adapter_task_detail_add_attachment_item)
            put(12, R.layout.adapter_task_detail_labels)
            put(11, R.layout.adapter_task_detail_assignee)
            put(14, R.layout.adapter_task_detail_subscribers)
            put(13, R.layout.adapter_task_detail_detail)
            put(16, R.layout.adapter_task_detail_add_comment)
            put(17, R.layout.adapter_task_detail_activity)
            put(18, R.layout.adapter_task_detail_status)
            put(19, R.layout.adapter_task_detail_timetracking)
            put(20, R.layout.adapter_task_detail_custom_field)
            put(21, R.layout.adapter_task_detail_relations)
            put(22, R.layout.adapter_task_detail_subtask_info_banner)
            put(23, R.layout.adapter_task_detail_subtask)
            put(24, R.layout.view_add_subtask_item)
        }
    }
}
