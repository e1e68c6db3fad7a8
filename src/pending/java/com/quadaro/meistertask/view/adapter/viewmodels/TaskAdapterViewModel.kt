/*
 * Backs one task row in a list through data binding. The constructor copies display flags and
 * styling values from a TaskAdapterHelper, subscribes to model-change notifications and sets the
 * initial status text, while computed properties derive the row's content (styled name, status
 * color and icon, thumbnail, assignee) from the Task on each read. A one-second ticker on the IO
 * dispatcher feeds a coroutine that rewrites the observable status text with the elapsed time of
 * the current user's active work interval. Batch callbacks for task relationships, task pins and
 * attachments look up changed rows in coroutines and notify binding only when a row refers to this
 * task, and label updates or deletions clear the task's label cache. onDestroy undoes the listener
 * registrations and cancels the ticker, and the companion's static binding adapters push these
 * values into views.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import com.quadaro.shared.util.MeistertaskLoginManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.meistertask.util.TaskAdapterHelper
import com.quadaro.meistertask.util.extension.getTaskAttributes
import com.quadaro.meistertask.util.image.ImageRequest
import com.quadaro.meistertask.view.AttachmentView
import com.quadaro.meistertask.view.AvatarView
import com.quadaro.meistertask.view.LabelView
import com.quadaro.meistertask.view.TaskAttributeView
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PinRepository
import com.quadaro.shared.util.DateUtil
import com.quadaro.shared.util.ModelChangeNotifier

import extensions.findModelQuery
import extensions.setVisible

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

import org.apmem.tools.layouts.FlowLayout

import listeners.OnTaskClickListener

/**
 * Implements ModelChangeListener so that the registrations made in applyAssets deliver onUpdate,
 * onDelete and onBatchChanged to this instance; bundle is passed straight to BaseViewModel.
 */
class TaskAdapterViewModel(
    bundle: Bundle?,
    task: Task,
    assets: TaskAdapterHelper,
    showsDueDate: Boolean,
    showsStatus: Boolean,
    showsDueDateOnly: Boolean,
    onTaskClickListener: OnTaskClickListener
) : BaseViewModel<Task>(bundle), ModelChangeNotifier.ModelChangeListener {
    /**
     * These layout, color and text values hold their zero or empty defaults only until applyAssets
     * copies them in during init.
     */
    private var iconWidth: Int = 0
    private var completedColor: Int = 0
    private var defaultColor: Int = 0
    private var dueDateColor: Int = 0
    private var archivedColor: Int = 0
    private var notesText: String = ""
    private var archivedText: String = ""
    private var titleText: String = ""
    private var dueDatePrefix: String = ""
    private var showsAttributes = true
    /**
     * Used by the textMaxLines adapter, which changes the view depending on which of the three
     * keys below equals this one.
     */
    private var stateKey: String = ""
    private var stateKeyLabel: String = ""
    private var stateKeyDueToday: String = ""
    private var stateKeyOverdue: String = ""
    private var showsLabels = true
    private var showsThumbnails = true
    val task: Task
    /**
     * Created together with the object, emitting a tick every 1000 ms with no initial delay on the
     * IO dispatcher. It is only consumed once startTickerForTimeTracking runs, and onDestroy
     * cancels it.
     */
    private val tickerChannel: ReceiveChannel<Unit> = ticker(1000L, 0L, Dispatchers.IO)
    /**
     * Taken from task.attachmentsCount once in init; the attachment change callbacks do not update
     * it.
     */
    private var attachmentsCount: Long
    private var onTaskClickListener: OnTaskClickListener?
    val showsDueDate: Boolean
    private var showsStatus: Boolean
    private var showsDueDateOnly: Boolean
    /**
     * Observable, so bound views refresh whenever updateStatusText or the ticker coroutine sets
     * it; exposed through getStatusTextField.
     */
    private val statusText = ObservableField<String>()

    /**
     * Recomputed on every read: null when no user id is available, otherwise the task's active
     * interval for that user id converted with toLong.
     */
    private val activeWorkInterval: WorkInterval?
        get() {
            val currentUserId = MeistertaskLoginManager.getUserId()
            return currentUserId?.let { task.getActiveWorkInterval(it.toLong()) }
        }

    /**
     * Null notes and a null parser result both end up as an empty sequence.
     */
    val notesMarkdown: CharSequence
        get() = MarkdownParser.toCharSequence((task.notes ?: "")) ?: ""

    /**
     * Yields iconWidth when attachmentsCount is positive, else 0, so space is reserved only for
     * tasks that had attachments at construction.
     */
    val visibleAttachmentsCount: Int
        get() = (if (attachmentsCount > 0) iconWidth else 0)

    /**
     * Null when the task has no section or the section has no project.
     */
    val projectIconUrl: String?
        get() {
            val section = task.section ?: return null
            val project = section.project ?: return null
            return project.getProjectIconUrl(true)
        }

    /**
     * Same lookup as projectIconUrl, but falls back to an empty string instead of null.
     */
    val projectName: String
        get() {
            val section = task.section ?: return ""
            val project = section.project ?: return ""
            return project.name
        }

    /**
     * Queried from PinRepository on every access, so styledName and the tintPin binding see the
     * pin as it is at read time.
     */
    val pin: Pin?
        get() = PinRepository.findPinForTask(task.remoteId)

    /**
     * Checked in priority order: an active work interval beats completion, which beats an overdue
     * or due-today date; every remaining case returns archivedColor.
     */
    val statusColor: Int
        get() {
            if (hasActiveWorkInterval()) return dueDateColor
            if (isCompleted()) return completedColor
            if (isDueDatePassed() || isDueToday()) return defaultColor

            return if (isArchived()) archivedColor else archivedColor
        }

    /**
     * True when status display is on and any status applies, when due-date-only display is on and
     * the date is today or past, or whenever a work interval is active regardless of both flags.
     * Example: showsStatus false, showsDueDateOnly true, and a completed task not yet due gives
     * false.
     */
    val isStatusVisible: Boolean
        get() = (showsStatus && (isCompleted() || isDueDatePassed() || isDueToday() || isArchived() || hasActiveWorkInterval())) || (showsDueDateOnly && (isDueDatePassed() || isDueToday())) || hasActiveWorkInterval()

    /**
     * False whenever thumbnails are switched off in the assets; otherwise true as soon as one
     * attachment reports a thumbnail.
     */
    val hasThumbnail: Boolean
        get() {
            if (!showsThumbnails) {
                return false
            }

            var hasThumbnail = false
            for (attachment in task.attachments) {
                if (attachment.hasThumbnail()) {
                    hasThumbnail = true
                    break
                }
            }
            return hasThumbnail
        }

    /**
     * Counts every attribute from getTaskAttributes plus all labels, without the showsAttributes
     * or showsLabels filters that the attributes adapter applies.
     */
    val hasAttributesOrLabels: Boolean
        get() {
            val attributes = getTaskAttributes(task)
            val labels = task.labels
            return (attributes.size + (labels?.size ?: 0)) > 0
        }

    val hasAssignee: Boolean
        get() = task.hasAssignee()

    /**
     * Null, empty and whitespace-only notes all count as having no notes.
     */
    val hasNotes: Boolean
        get() {
            val taskNotes = task.notes
            return taskNotes != null && taskNotes.isNotBlank()
        }

    val hasThumbnailOrNotes: Boolean
        get() = hasThumbnail || hasNotes

    /**
     * Among attachments with a thumbnail, a starred one is preferred, otherwise the first. Null
     * when the list is null, empty or has no thumbnail at all; showsThumbnails is not consulted
     * here.
     */
    val thumbnailAttachment: Attachment?
        get() {
            var taskAttachments = task.attachments ?: return null
            if (taskAttachments.isEmpty()) {
                return null
            }

            // Filter to attachments that have thumbnails
            taskAttachments = taskAttachments.filter { attachment -> attachment.hasThumbnail() }
            val attachmentFilteredByStarted = taskAttachments.find { attachment -> attachment.starred }

            return attachmentFilteredByStarted ?: taskAttachments.firstOrNull()
        }

    /**
     * Follows the same priority as statusColor: active work interval, then completed, then
     * archived but only when the due date is neither past nor today. Everything else, including
     * overdue and due-today tasks, maps to the last resource.
     */
    val statusIconRes: Int
        get() {
            return when {
                hasActiveWorkInterval() -> 2131230945

                isCompleted() -> 2131230943
                !isDueDatePassed() && !isDueToday() && isArchived() -> 2131230942
                else -> {
                    2131230944
                }
            }
        }

    /**
     * Unlike statusIconRes, a task whose due date is neither past nor today always gets one of two
     * icons here, chosen by whether it is archived.
     */
    val statusIconResForTask: Int
        get() {
            return when {
                hasActiveWorkInterval() -> 2131231193
                isCompleted() -> 2131231286
                !isDueDatePassed() && !isDueToday() -> if (isArchived()) 2131231284 else 2131231197
                else -> 2131231277
            }
        }

    /**
     * Builds a fresh spannable on every read. Completed tasks are struck through over the whole
     * name, and a pinned task gets a leading margin span over at most its first character; minOf
     * keeps that range valid for an empty name.
     */
    val styledName: Spannable
        get() {
            val string = SpannableString(task.name ?: "")

            val result = isCompleted()
            if (result) {
                string.setSpan(StrikethroughSpan(), 0, string.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (pin != null) {
                // Indent the name of a pinned task
                val margin = Meistertask.appContext.resources.getDimensionPixelSize(2131165385)
                val span = LeadingMarginSpan.Standard(margin, 0)
                string.setSpan(span,
                        0,
                        minOf(1, string.length),
                        0)
            } else {
                // Remove all LeadingMarginSpans if present
                val spans = string.getSpans(0, string.length, LeadingMarginSpan.Standard::class.java)
                for (span in spans) {
                    string.removeSpan(span)
                }
            }

            return string
        }

    /**
     * Returns the assignee only when the task reports having one, so callers get null for
     * unassigned tasks.
     */
    val person: Person?
        get() {
            if (!task.hasAssignee()) {
                return null
            }
            return task.assignee
        }

    val assigneeVisibleWidth: Int
        get() = if (task.hasAssignee()) iconWidth else 0

    /**
     * Returns 0 while the status is shown and iconWidth otherwise.
     */
    val cardWidth: Int
        get() = if (isStatusVisible) 0 else iconWidth

    /**
     * Order matters here. task must be assigned before applyAssets reads task.labels to register
     * listeners, and the assets must be applied before updateStatusText reads texts such as
     * dueDatePrefix.
     */
    init {
        this.task = task
        this.attachmentsCount = task.attachmentsCount
        this.onTaskClickListener = onTaskClickListener
        this.showsDueDate = showsDueDate
        this.showsStatus = showsStatus
        this.showsDueDateOnly = showsDueDateOnly

        applyAssets(assets)

        updateStatusText()
    }

    /**
     * Besides copying values, registers this instance for each current label by remote id and for
     * whole-table changes of TaskPin, Attachment and TaskRelationship; onDestroy removes the same
     * registrations.
     */
    private fun applyAssets(assets: TaskAdapterHelper) {
        iconWidth = assets.iconWidth
        completedColor = assets.completedColor
        defaultColor = assets.defaultColor
        dueDateColor = assets.dueDateColor
        archivedColor = assets.archivedColor
        notesText = assets.notesText
        dueDatePrefix = assets.dueDatePrefix
        titleText = assets.titleText
        archivedText = assets.archivedText
        showsAttributes = assets.showsAttributes
        stateKey = assets.stateKey
        stateKeyLabel = assets.stateKeyLabel
        stateKeyDueToday = assets.stateKeyDueToday
        stateKeyOverdue = assets.stateKeyOverdue
        showsLabels = assets.showsLabels
        showsThumbnails = assets.showsThumbnails

        task.labels.forEach {
            Meistertask.modelChangeNotifier.addModelListener(this, Label::class.java, it.remoteId)
        }
        Meistertask.modelChangeNotifier.addTableListener(this, TaskPin::class.java)
        Meistertask.modelChangeNotifier.addTableListener(this, Attachment::class.java)
        Meistertask.modelChangeNotifier.addTableListener(this, TaskRelationship::class.java)
    }

    /**
     * Archived is tested through hasStatus, while isCompleted compares the raw status value for
     * equality.
     */
    private fun isArchived(): Boolean = task.hasStatus(Task.TaskStatus.Archived)

    private fun isCompleted(): Boolean = task.status == Task.TaskStatus.Completed.value

    fun isDueDatePassed(): Boolean = task.isDueDatePassed

    fun hasActiveWorkInterval(): Boolean = activeWorkInterval != null

    private fun isDueToday(): Boolean {
        return task.isDueDateToday
    }

    /**
     * The first matching case wins, and if none applies the text keeps its previous value. An
     * active work interval starts the ticker coroutine instead of setting text directly. For a
     * due-today task, the text is dueDatePrefix and the formatted due time joined by one space.
     */
    private fun updateStatusText() {
        when {
            hasActiveWorkInterval() -> {
                startTickerForTimeTracking()
            }
            isCompleted() -> statusText.set(notesText)
            isDueDatePassed() -> statusText.set(titleText)
            isDueToday() -> {
                val time = DateUtil.formatTime(task.dueDate.toDouble().toLong())
                val statusExtended = "$dueDatePrefix $time"
                statusText.set(statusExtended)
            }
            isArchived() -> statusText.set(archivedText)
        }

    }

    // Refreshes the elapsed time of the running work interval on every tick
    private fun startTickerForTimeTracking() {
        // Iteration over tickerChannel ends when onDestroy cancels the channel, which stops this
        // coroutine.
        launch {
            for (tick in tickerChannel) {
                // Each tick re-reads activeWorkInterval, so once the interval stops, ticks pass
                // without changing the text. Elapsed time is the current seconds minus startedAt;
                // for example, an interval started 90 seconds ago formats a duration of 90. The
                // text is set on Main because ticks arrive on IO.
                activeWorkInterval?.let { workInterval ->
                    val timeTrackingValue = DateUtil.formatDuration((DateUtil.currentTimeSeconds() - workInterval.startedAt.toDouble()).toLong())
                    withContext(Dispatchers.Main) {
                        getStatusTextField().set(timeTrackingValue)
                    }
                }
            }
        }
    }

    fun onClick(sender: View) {
        // sender is unused; nothing happens when the listener is null.
        onTaskClickListener?.onTaskClick(task)
    }

    /**
     * Unregisters the listeners added in applyAssets, using task.labels as they are at destroy
     * time, then cancels the ticker before the base cleanup runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        Meistertask.modelChangeNotifier.removeTableListener(this, Attachment::class.java)
        Meistertask.modelChangeNotifier.removeTableListener(this, TaskPin::class.java)
        Meistertask.modelChangeNotifier.removeTableListener(this, TaskRelationship::class.java)
        task.labels.forEach {
            Meistertask.modelChangeNotifier.removeModelListener(this, Label::class.java, it.remoteId)
        }
        tickerChannel.cancel()
        super.onDestroy()
    }

    /**
     * For a deleted label, this drops its per-model listener and clears the task's label cache so
     * the next read reloads it. Property id 0 tells data binding that all properties changed.
     */
    override fun onDelete(clazz: Class<Any>, modelId: Long) {
        super.onDelete(clazz, modelId)
        if (clazz == Label::class.java) {
            Meistertask.modelChangeNotifier.removeModelListener(this, Label::class.java, modelId)
            task.clearLabelsCache()
            notifyPropertyChanged(0)
        }
    }

    /**
     * A label edit keeps its listener but invalidates the cached labels and rebinds every
     * property.
     */
    override fun onUpdate(clazz: Class<Any>, modelId: Long) {
        super.onUpdate(clazz, modelId)
        if (clazz == Label::class.java) {
            task.clearLabelsCache()
            notifyPropertyChanged(0)
        }
    }

    /**
     * Any deletion in the three watched tables is treated as possibly affecting this task, without
     * checking ids, whereas inserted and updated ids are looked up first. Example: inserted {5}
     * and updated {5, 7} merge into {5, 7}, and each id is looked up once.
     */
    override fun onBatchChanged(clazz: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        if (clazz == TaskRelationship::class.java) {
            if (idsDeleted.isNotEmpty()) {
                updateStatusText()
                notifyChange()
            } else {
                launch {
                    val ids = LinkedHashSet<Long>().apply {
                        addAll(idsInserted)
                        addAll(idsUpdated)
                    }

                    // Each relationship is fetched by id, and the change counts as relevant when
                    // this task is either owner or target. A row that is not found maps to null
                    // and counts as unrelated. map finishes all lookups before any is tested.
                    val relevant = ids.map { id ->
                        BaseMeisterModel.findModelWithId(TaskRelationship::class.java, id, id) as TaskRelationship?
                    }.any { relationship ->
                        relationship?.ownerTaskID == task.remoteId || relationship?.targetTaskID == task.remoteId
                    }
                    if (relevant) {
                        notifyChange()
                    }
                }
            }
        } else if (clazz == TaskPin::class.java) {
            if (idsDeleted.isNotEmpty()) {
                updateStatusText()
                notifyPropertyChanged(198)
                notifyPropertyChanged(74)
            } else {
                val ids = LinkedHashSet<Long>().apply {
                    addAll(idsInserted)
                    addAll(idsUpdated)
                }

                launch {
                    val relevant = ids.map { id ->
                        val query = findModelQuery(TaskPin::class.java, id, true)
                        // Bridges the query's async callbacks into a suspension. A result resumes
                        // the coroutine, while an error is rethrown inside launch. The lookups run
                        // one after another because map waits for each before starting the next.
                        suspendCancellableCoroutine<TaskPin?> { continuation ->
                            query.async()
                                .querySingleResultCallback { _, result -> continuation.resume(result) }
                                .error { _, error -> continuation.resumeWithException(error) }
                                .execute()
                        }
                    }.any { pin -> pin?.taskId == task.remoteId }
                    if (relevant) {
                        updateStatusText()
                        notifyPropertyChanged(198)
                        notifyPropertyChanged(74)
                    }
                }
            }
        } else if (clazz == Attachment::class.java) {
            if (idsDeleted.isNotEmpty()) {
                // Attachment deletions always notify this property without inspecting the deleted
                // ids.
                notifyPropertyChanged(223)
            } else {
                val ids = LinkedHashSet<Long>().apply {
                    addAll(idsInserted)
                    addAll(idsUpdated)
                }

                launch {
                    // mapNotNull drops ids whose attachment is not found, so only task ids of
                    // found rows are compared.
                    val taskIds = ids.mapNotNull { id ->
                        val query = findModelQuery(Attachment::class.java, id, true)
                        suspendCancellableCoroutine<Attachment?> { continuation ->
                            query.async()
                                .querySingleResultCallback { _, result -> continuation.resume(result) }
                                .error { _, error -> continuation.resumeWithException(error) }
                                .execute()
                        }?.taskID
                    }

                    if (taskIds.any { it == task.remoteId }) {
                        notifyPropertyChanged(223)
                    }
                }
            }
        }
    }

    fun getStatusTextField(): ObservableField<String> {
        return statusText
    }

    companion object {

        // Databinding:
        @JvmStatic
        @BindingAdapter("textMaxLines")
        fun textMaxLines(view: TextView, model: TaskAdapterViewModel?) {
            // A null model leaves the view untouched. The branch taken depends on which state key
            // equals stateKey; with no match, max lines and visibility stay as they were.
            if (model == null) return
            val key = model.stateKey
            when (key) {
                model.stateKeyLabel -> view.setVisibility(View.GONE)
                model.stateKeyDueToday -> view.setMaxLines(4)
                model.stateKeyOverdue -> view.setMaxLines(Integer.MAX_VALUE)
            }
        }

        @JvmStatic
        @BindingAdapter("attachment")
        fun attachment(view: AttachmentView, attachment: Attachment?) {
            view.setupWithAttachment(attachment, false)
        }

        @JvmStatic
        @BindingAdapter("person")
        fun person(view: AvatarView, person: Person?) {
            view.setupWithPerson(person)
        }

        @JvmStatic
        @BindingAdapter("imageURL")
        fun imageURL(view: ImageView, url: String?) {
            // A null or empty URL shows a fixed placeholder drawable instead of starting a load.
            if (!url.isNullOrEmpty()) {
                ImageRequest.getInstance().with(view).load(url).centerCrop().into(view)
            } else {
                view.setImageResource(2131231157)
            }
        }

        @JvmStatic
        @BindingAdapter("imageRes")
        fun imageRes(view: ImageView, imageRes: Int?) {
            if (imageRes == null) return
            // Any exception while resolving the drawable is swallowed, leaving the image that was
            // already set.
            try {
                view.setImageDrawable(AppCompatResources.getDrawable(view.context, imageRes))
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        @BindingAdapter("toggleVisibility")
        fun toggleVisibilities(view: View, visible: Boolean) {
            // When visible, the view becomes a square of the image dimension. When hidden, it
            // takes full width with the smaller hidden height, so it is resized rather than made
            // invisible.
            val imageSize = view.resources.getDimension(2131165273).toInt()
            val hiddenHeight = view.resources.getDimension(2131165272).toInt()
            val width = if (visible) imageSize else ViewGroup.LayoutParams.MATCH_PARENT
            val height = if (!visible) hiddenHeight else imageSize
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            view.layoutParams = layoutParams
        }

        @JvmStatic
        @BindingAdapter("drawableBackground")
        fun drawableBackground(view: View, drawableId: Int?) {
            if (drawableId == null) return
            view.setBackgroundResource(drawableId)
        }

        @JvmStatic
        @BindingAdapter("attributes")
        fun attributes(tagContainer: FlowLayout, model: TaskAdapterViewModel?) {
            // need to do this everytime, it is recycled and rebound
            tagContainer.removeAllViews()
            // Views are cleared before the null check, so a null model leaves the container empty.
            // An attribute is shown when showsAttributes is on or the attribute is marked
            // important.
            val task = model?.task ?: return
            val taskAttributes = getTaskAttributes(task).filter { model.showsAttributes || it.isImportantAttribute }

            taskAttributes.forEach {
                val view = TaskAttributeView(tagContainer.context)
                view.setContent(it)
                tagContainer.addView(view)
            }

            if (model.showsLabels) {
                task.labels.forEach {
                    val labelView = LabelView(tagContainer.context)
                    labelView.setLabel(it)
                    tagContainer.addView(labelView)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("tintPin")
        fun tintPin(imageView: ImageView, pin: Pin?) {
            // A null pin hides the icon. Otherwise the tint comes from the pin's color string,
            // which is expected without a leading hash because one is prepended for
            // Color.parseColor; parseColor throws IllegalArgumentException on a malformed value.
            if (pin == null) {
                setVisible(imageView, false)
            } else {
                setVisible(imageView, true)
                imageView.backgroundTintList =
                    ColorStateList.valueOf(if (pin.color.isBlank()) {
                        // Fall back to a default color when the pin has none
                        ContextCompat.getColor(imageView.context, 2131099717)
                    } else {
                        Color.parseColor("#" + pin.color)
                    }
                    )
            }
        }
    }
}
