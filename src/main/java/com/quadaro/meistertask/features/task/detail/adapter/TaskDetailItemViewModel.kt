/*
 * Exposes one row of the task detail screen, such as due date, schedule, assignee, project or
 * section, to data binding. Each visible property is derived from a TaskDetailItem and from the
 * enabled flag inherited from ToggleViewModel. detailSpannable builds styled or clickable text for
 * each row type, and for the due-date types it writes the result back into the item's detailText,
 * which the other getters then read. Clicks go to the optional TaskDetailListener. The companion
 * object holds static binders that set link handling, icons, width and height on views.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import com.quadaro.meistertask.BR
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter.DueDateKind
import com.quadaro.meistertask.model.TaskDetailItem
import com.quadaro.meistertask.view.BindingAdapters
import com.quadaro.meistertask.view.adapter.viewmodels.ToggleViewModel
import com.quadaro.shared.model.ui.icon.Icon

import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetDialog
import taskdetail.callbacks.TaskDetailListener

/**
 * taskDetailListener may be null; in that case every click and link tap is dropped.
 */
class TaskDetailItemViewModel(
    savedInstanceState: Bundle?,
    private val detailItem: TaskDetailItem,
    private val taskDetailListener: TaskDetailListener?
) : ToggleViewModel(savedInstanceState) {

    init {
        notifyPropertyChanged(BR._all)
    }

    /**
     * True only for an enabled DUE_DATE row whose detailText has at least one character. A
     * disabled row, null or empty text, or any other type gives false.
     */
    fun hasDueDateText(): Boolean {
        if (!enabled) {
            return false
        }
        when (type) {
            TaskDetailItem.Type.DUE_DATE -> {
                val detailText = detailItem.detailText
                if (detailText?.isNotEmpty() == true) {
                    return true
                }
            }

            else -> {}
        }
        return false
    }

    /**
     * The enabled check runs when the link is tapped, not when it is built. The draw override
     * keeps the default link colour but removes the underline.
     */
    private fun createDateLink(type: DueDateKind): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (enabled) {
                    taskDetailListener?.onDueDateClick(type)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * This text is rebuilt on every read and has side effects. For SCHEDULE it styles the item's
     * stored text in place, and for both due-date types it stores new text into
     * detailItem.detailText, so hasDetailText, hasDueDateText and isDueDateClearable see that text
     * only after this getter has run. Each of these branches also raises three property-change
     * notifications by raw id.
     */
    val detailSpannable: Spannable?
        get() {
            when (type) {
                TaskDetailItem.Type.SCHEDULE -> {
                    // Null text makes the getter return null. Otherwise one colour span is laid
                    // over the whole stored text.
                    val spannable = detailItem.detailText ?: return detailItem.detailText

                    val context: Context = Meistertask.appContext
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.colorSmallH)), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    notifyPropertyChanged(186)
                    notifyPropertyChanged(232)
                    notifyPropertyChanged(36)
                    return spannable
                }

                // Assignee rows show no detail text here.
                TaskDetailItem.Type.ASSIGNEE -> return SpannableString("")
                TaskDetailItem.Type.DUE_DATE -> {
                    val value = detailItem.dueDateAdapterData
                    // Without adapter data, the stored text is returned unchanged.
                    val text = value ?: return detailItem.detailText

                    // Date and time parts open their own pickers
                    val spannable = SpannableString(text.date + text.time)
                    // Example: a 6-character date followed by a 6-character time gives 12
                    // characters. Indices 0–5 carry the DateKind link and 6–11 carry the TimeKind
                    // link.
                    val dateLink = createDateLink(DueDateKind.DateKind)
                    val timeLink = createDateLink(DueDateKind.TimeKind)
                    spannable.setSpan(dateLink, 0, text.date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(timeLink, text.date.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val context: Context = Meistertask.appContext
                    // A due date that has passed or is today gets one colour across both its date
                    // and time parts.
                    if (text.isDueDatePassedOrToday) {
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.colorI)),
                            0,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Storing the spannable back makes hasDueDateText and isDueDateClearable
                    // reflect it.
                    detailItem.detailText = spannable
                    notifyPropertyChanged(186)
                    notifyPropertyChanged(232)
                    notifyPropertyChanged(36)
                    return spannable
                }

                // Recurring rows show only the date and get no links; onItemClicked opens the
                // recurring picker instead. An empty date sets detailText to null, yet the empty
                // spannable is still returned.
                TaskDetailItem.Type.DUE_DATE_RECURRING -> {
                    val value = detailItem.dueDateAdapterData
                    val text = value ?: return detailItem.detailText
                    val spannable = SpannableString(text.date)
                    if (text.date.isEmpty()) {
                        detailItem.detailText = null
                    } else {
                        detailItem.detailText = spannable
                    }
                    notifyPropertyChanged(186)
                    notifyPropertyChanged(232)
                    notifyPropertyChanged(36)
                    return spannable
                }

                else -> return detailItem.detailText
            }
        }
    val title: String
        get() {
            return detailItem.title
        }

    val color: Int
        get() {
            return detailItem.color
        }

    private val projectIcon: Icon?
        get() {
            return detailItem.projectIcon
        }

    private val drawableResId: Int
        get() {
            return detailItem.drawableResourceID
        }

    /**
     * Reads the same drawableResourceID as drawableResId. bindIconView uses this one for SECTION
     * rows.
     */
    private val sectionDrawableResId: Int
        get() {
            return detailItem.drawableResourceID
        }

    val type: TaskDetailItem.Type
        get() {
            return detailItem.type
        }

    /**
     * A disabled row is never clearable. An enabled DUE_DATE row counts as clearable only when its
     * text is null or empty, and every other enabled type returns true.
     */
    val isDueDateClearable: Boolean
        get() {
            if (!enabled) return false
            return when (type) {
                TaskDetailItem.Type.DUE_DATE -> {
                    val text = detailItem.detailText
                    text == null || text.isEmpty()
                }

                else -> true
            }
        }

    val isDetailEditable: Boolean
        get() = when (detailItem.type) {
            else -> false
        }

    /**
     * Both null and empty text give false.
     */
    val hasDetailText: Boolean
        get() {
            return detailItem.detailText?.isEmpty() == false
        }

    /**
     * Only DUE_DATE and ASSIGNEE check enabled. Recurring, watching, schedule, project and section
     * clicks are forwarded even on a disabled row.
     */
    fun onItemClicked(v: View) {
        when (detailItem.type) {
            TaskDetailItem.Type.DUE_DATE -> {
                if (enabled) {
                    taskDetailListener?.onDueDateClick(DueDateKind.DateKind)
                }
            }

            TaskDetailItem.Type.DUE_DATE_RECURRING -> {
                taskDetailListener?.onDueDateClick(DueDateKind.RecurringDateKind)
            }

            TaskDetailItem.Type.WATCHING -> {
                taskDetailListener?.onWatchingClick()
            }

            TaskDetailItem.Type.ASSIGNEE -> {
                if (enabled) {
                    // With no assignee, the listener receives a null id.
                    taskDetailListener?.editAssignee(detailItem.assignee?.remoteId)
                }
            }

            TaskDetailItem.Type.SCHEDULE -> {
                // The schedule sheet is handed to the listener under a fixed tag string.
                taskDetailListener?.addFragment(TaskScheduleBottomSheetDialog.newInstance(), "TaskScheduleBottomSheetDialog")
            }

            TaskDetailItem.Type.PROJECT -> {
                taskDetailListener?.onProjectClick()
            }

            TaskDetailItem.Type.SECTION -> {
                taskDetailListener?.onSectionClick()
            }
            // A label is not clickable
            else -> {}
        }
    }

    companion object Bindings {
        @JvmStatic
        fun bindLinkMovement(textView: TextView, hasLink: Boolean) {
            if (hasLink && textView.movementMethod == null) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            } else if (!hasLink && textView.movementMethod != null) {
                textView.movementMethod = null
                textView.isFocusable = false
                textView.isFocusableInTouchMode = false
                textView.isClickable = false
                textView.setLinksClickable(false)
            }
        }

        @JvmStatic
        fun bindIconView(imageview: ImageView, taskDetailAdapterDetailViewModel: TaskDetailItemViewModel) {
            with(imageview) {
                background = null
                ViewCompat.setElevation(this, 0f)
                imageTintList = null
                applyPadding(this, 0)
            }

            // ASSIGNEE and every other unlisted type keep the view reset but do not replace its
            // current image.
            when (taskDetailAdapterDetailViewModel.type) {
                TaskDetailItem.Type.WATCHING,
                TaskDetailItem.Type.DUE_DATE,
                TaskDetailItem.Type.DUE_DATE_RECURRING,
                TaskDetailItem.Type.LABEL,
                TaskDetailItem.Type.SCHEDULE -> {
                    val resId = taskDetailAdapterDetailViewModel.drawableResId
                    imageview.setImageResource(resId)
                }

                TaskDetailItem.Type.PROJECT -> {
                    val icon = taskDetailAdapterDetailViewModel.projectIcon
                    BindingAdapters.setIcon(imageview, icon)
                }

                TaskDetailItem.Type.SECTION -> {
                    val background = ResourcesCompat.getDrawable(imageview.resources, DrawableResources.drawableSmallJ, imageview.context.theme)
                    // The background takes the item's colour. If the drawable cannot be loaded,
                    // the background is null but the padding, elevation and tint are still
                    // applied.
                    if (background != null) DrawableCompat.setTint(background, taskDetailAdapterDetailViewModel.color)

                    // Padding is one sixth of the layout width on every side, so a 48 px wide view
                    // gets 8 px. MATCH_PARENT (-1) and WRAP_CONTENT (-2) both divide to 0.
                    val padding = imageview.layoutParams.width / 6
                    applyPadding(imageview, padding)

                    imageview.background = background
                    ViewCompat.setElevation(imageview, 5.0f)
                    // A white tint draws the section icon over the coloured background.
                    imageview.imageTintList = ColorStateList.valueOf(Color.WHITE)

                    val icon = taskDetailAdapterDetailViewModel.sectionDrawableResId

                    imageview.setImageResource(icon)
                }

                else -> {}
            }
        }

        @JvmStatic
        fun bindHeight(view: View, height: Float) {
            // The view must already have layout params. The float is truncated, so 12.9 becomes
            // 12; bindWidth does the same for the width.
            val params = view.layoutParams
            params.height = height.toInt()
            view.layoutParams = params
        }

        @JvmStatic
        fun bindWidth(view: View, width: Float) {
            val params = view.layoutParams
            params.width = width.toInt()
            view.layoutParams = params
        }

        private fun applyPadding(view: ImageView, padding: Int) {
            view.setPadding(padding, padding, padding, padding)
        }
    }
}
