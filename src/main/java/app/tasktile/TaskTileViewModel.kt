package app.tasktile

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.shared.model.ui.task.TaskDescriptionType
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileHeaderEntity
import com.quadaro.shared.model.ui.task.isHeaderNeeded
import com.quadaro.shared.util.DateHelper
import java.lang.ref.WeakReference

/**
 * A ViewModel for a task tile.
 * It holds a single [TaskTileEntity] and exposes its data to the view
 * through various computed properties.
 *
 * @property entity The data entity representing the task.
 * @property taskAdapterAssets Theme-related assets and resources used by the view model.
 */
class TaskTileViewModel(
        private var entity: TaskTileEntity,
        private val taskAdapterAssets: ThemeSettings
) : BaseObservable() {

    /**
     * Notes text.
     */
    val notesText: CharSequence
        get() = entity.notes?.let { MarkdownParser.toCharSequence(it) } ?: ""

    /**
     * Project name.
     */
    val projectName: String
        get() = entity.projectName ?: ""

    /**
     * Should project text be visible.
     */
    val hasProjectName: Boolean
        get() = !entity.projectName.isNullOrBlank() && entity.settings.isProjectNameVisible

    /**
     * Task title, styled accordingly given it's completion status.
     */
    val styledTitle: Spannable
        get() {
            // A null title becomes an empty string, so the strikethrough on a completed task then
            // covers zero characters.
            val mutableSpannableString = SpannableString(entity.title ?: "")
            if (isCompleted) {
                mutableSpannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    mutableSpannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return mutableSpannableString
        }

    /**
     * Color of resources related to status of the task.
     */
    val statusColorRes: Int
        get() {
            // The order of branches sets precedence. Active time tracking wins over completed,
            // completed wins over due, and so on. Archived and the fallback share the same colour.
            return when {
                isTimeTrackingActive -> taskAdapterAssets.backgroundColor
                isCompleted -> taskAdapterAssets.accentColor
                entity.header?.due == TaskTileHeaderEntity.Due.TODAY || entity.header?.due == TaskTileHeaderEntity.Due.OVERDUE -> taskAdapterAssets.textColor
                entity.header?.isGuest == true -> taskAdapterAssets.tintColor
                isArchived -> taskAdapterAssets.borderColor
                else -> taskAdapterAssets.borderColor
            }
        }

    /**
     * Whether to show a thumbnail.
     */
    val hasThumbnail: Boolean
        get() {
            // The thumbnail setting is checked first, so an attachment shows nothing while
            // thumbnails are disabled.
            if (!entity.settings.isThumbnailEnabled) return false
            return entity.taskAttachment != null
        }

    /**
     * Should the tile show it's header.
     */
    val shouldShowHeader: Boolean
        get() = entity.header.isHeaderNeeded()

    /**
     * Should the tile show it's header or project text.
     */
    val hasHeaderOrProject: Boolean
        get() = shouldShowHeader || hasProjectName

    /**
     * Should the description row be shown.
     */
    val hasDescription: Boolean
        get() = entity.notes?.isNotBlank() == true &&
                entity.settings.taskDescriptionType != TaskDescriptionType.HIDE

    /**
     * Should the attributes row be shown.
     */
    val hasAttributesOrTags: Boolean
        get() = entity.taskAttributes.isNotEmpty() || entity.tags.isNotEmpty()

    /**
     * Updates the entity that this ViewModel represents.
     * Also triggers a re-evaluation of the status text.
     */
    fun setEntity(value: TaskTileEntity) {
        // The entity must be replaced before updateStatusText, which reads it to pick the label.
        this.entity = value
        updateStatusText()
        notifyChange()
    }

    /**
     * Starts the time tracking timer if it is active and not already running.
     */
    fun startTimer() {
        // getTimer returns null while time tracking is inactive, so this does nothing then. The
        // flag stops a second start on the same timer.
        if (getTimer() != null && !timerRunning) {
            getTimer()?.start()
            timerRunning = true
        }
    }

    /**
     * Stops the time tracking timer if it is currently running.
     */
    fun stopTimer() {
        if (timerRunning) {
            timerRef?.get()?.cancel()
            timerRunning = false
        }
    }

    private val isArchived: Boolean
        get() = entity.header?.isArchived == true

    private val isCompleted: Boolean
        get() = entity.header?.isCompleted == true

    private var timerRunning: Boolean = false

    /**
     * Held weakly, so the timer may be collected. getTimer then builds a new one on its next call.
     */
    private var timerRef: WeakReference<CountDownTimer>? = null

    /**
     * Observable field for the status text shown on the tile.
     */
    val statusText = ObservableField<String>()

    private val isTimeTrackingActive: Boolean
        get() = entity.header?.isTimeTrackingActive ?: false

    // Refreshes the tracked duration every second; when finished it restarts while tracking is still active.
    private fun createTimer(): CountDownTimer = object : CountDownTimer(30000, 1000) {
        // The duration is now minus the start time. A start 90,000 ms ago formats 90,000 ms. With
        // no start time the text is left unchanged.
        override fun onTick(millisUntilFinished: Long) {
            getEntity().activeWorkIntervalStartedAt?.let {
                val startTimeInMillis = it.toLong()
                val durationString = DateHelper.formatDuration(System.currentTimeMillis() - startTimeInMillis)
                this@TaskTileViewModel.statusText.set(durationString)
            }
        }

        // The flag is cleared first so that startTimer's guard lets the restart through.
        override fun onFinish() {
            timerRunning = false
            startTimer()
        }
    }

    private fun getTimer(): CountDownTimer? {
        if (isTimeTrackingActive) {
            if (timerRef?.get() == null) {
                timerRef = WeakReference<CountDownTimer>(createTimer())
            }
            return timerRef?.get()
        }
        return null
    }

    /**
     * Any callback removal stops the timer, even when other callbacks are still registered.
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        stopTimer()
        super.removeOnPropertyChangedCallback(callback)
    }

    /**
     * This must stay below the statusText, timerRef and timerRunning declarations. Kotlin
     * initialises them in textual order, and updateStatusText uses them.
     */
    init {
        updateStatusText()
    }

    @Suppress("ComplexMethod")
    private fun updateStatusText() {
        when {
            // While tracking is active, the label is not set here. The timer's ticks write the
            // elapsed duration instead.
            entity.header?.isTimeTrackingActive == true -> startTimer()
            isCompleted -> statusText.set(taskAdapterAssets.completedLabel)
            entity.header?.due == TaskTileHeaderEntity.Due.OVERDUE -> statusText.set(taskAdapterAssets.overdueLabel)
            // The dueDate null check in this condition makes the !! below succeed. Due today
            // without a date falls through to the guest and archived checks. When no branch
            // matches, statusText is cleared.
            entity.header?.due == TaskTileHeaderEntity.Due.TODAY && entity.dueDate != null -> {
                val dueTime = "${taskAdapterAssets.dueTodayLabel} ${DateHelper.relativeTimeShort(entity.dueDate!!.toLong())}"
                statusText.set(dueTime)
            }
            entity.header?.isGuest == true -> statusText.set(taskAdapterAssets.guestLabel)
            isArchived -> statusText.set(taskAdapterAssets.archivedLabel)
            else -> statusText.set("")
        }
    }

    /**
     * The entity associated with this ViewModel.
     */
    fun getEntity(): TaskTileEntity = entity

    /**
     * Icon type or status of the task.
     */
    val iconRes: Int
        get() {
            // Same precedence as statusColorRes and labelRes. Keep the three in step when adding a
            // status.
            return when {
                entity.header?.isTimeTrackingActive == true -> ColorResources.timeTrackingColor
                isCompleted -> ColorResources.completedColor
                entity.header?.due == TaskTileHeaderEntity.Due.TODAY || entity.header?.due == TaskTileHeaderEntity.Due.OVERDUE -> ColorResources.dueColor
                entity.header?.isGuest == true -> ColorResources.guestColor
                isArchived -> ColorResources.archivedColor
                else -> ColorResources.defaultColor
            }
        }

    /**
     * Label asset for tile based on status.
     */
    val labelRes: Int
        get() {
            return when {
                isTimeTrackingActive -> DrawableResources.timeTrackingDrawable
                isCompleted -> DrawableResources.completedDrawable
                entity.header?.due == TaskTileHeaderEntity.Due.TODAY || entity.header?.due == TaskTileHeaderEntity.Due.OVERDUE -> DrawableResources.dueDrawable
                entity.header?.isGuest == true -> DrawableResources.guestDrawable
                isArchived -> DrawableResources.archivedDrawable
                else -> DrawableResources.defaultDrawable
            }
        }


}
