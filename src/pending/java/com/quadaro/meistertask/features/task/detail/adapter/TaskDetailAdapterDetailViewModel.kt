/*
 * Exposes one task detail row (assignee, project, label, section, watching, due date, recurring
 * due date or schedule) to data binding, reading every value from the wrapped TaskDetailItem. The
 * detailSpannable getter builds the row text per type and, for the date and schedule types, also
 * writes the result back into the item and raises property-change notifications, so the text
 * getter and the visibility checks read the same stored text. Row clicks and clicks on due-date
 * text spans are routed to the optional TaskDetailActionListener. The companion's binding adapters
 * style the row icon by type, set view sizes and switch link handling on a TextView.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter

import taskdetail.TaskDetailActionListener

import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetDialog
import com.quadaro.meistertask.model.TaskDetailItem
import com.quadaro.meistertask.util.image.ImageRequest
import com.quadaro.meistertask.util.image.Priority
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel

/**
 * Listener may be null; every callback is made with a safe call, so a row without a listener
 * ignores clicks.
 */
class TaskDetailAdapterDetailViewModel(bundle: Bundle?, private val taskDetailItem: TaskDetailItem, private val listener: TaskDetailActionListener?) : TaskDetailAdapterViewModel(bundle) {

    private val drawableResourceId: Int
        get() = taskDetailItem.drawableResourceID

    val color: Int
        get() = taskDetailItem.color

    private val placeholderResourceId: Int
        get() = taskDetailItem.drawableResourceID

    /**
     * Maps an empty string to null, so callers only need a null check to know there is no image
     * URL.
     */
    val drawableUrl: String?
        get() = if (taskDetailItem.drawableURLString.isNullOrEmpty()) {
            null
        } else taskDetailItem.drawableURLString

    /**
     * Reading this property has side effects for DUE_DATE, DUE_DATE_RECURRING and SCHEDULE: it
     * stores text back into taskDetailItem.detailText and sends notifications. ASSIGNEE always
     * yields empty text.
     */
    val detailSpannable: Spannable?
        get() {
            when (type) {
                TaskDetailItem.Type.ASSIGNEE -> return SpannableString("")
                TaskDetailItem.Type.PROJECT,
                TaskDetailItem.Type.LABEL,
                TaskDetailItem.Type.SECTION,
                TaskDetailItem.Type.WATCHING -> return taskDetailItem.detailText
                TaskDetailItem.Type.DUE_DATE -> {
                    // Without due-date data, falls back to whatever detail text the item already
                    // holds.
                    val data = taskDetailItem.dueDateAdapterData ?: return taskDetailItem.detailText
                    val dueDateSpannable = SpannableString(data.dueDateText + data.durationText)
                    val changeDueDateClick = createClickableSpan(TaskDetailAdapter.DueDateAction.ChangeDueDate)
                    val dueDurationSpan = createClickableSpan(TaskDetailAdapter.DueDateAction.DueDateDuration)
                    // Splits the text into two clickable ranges. Example: a 5-character date text
                    // plus a 4-character duration text gives ChangeDueDate on 0–5 and
                    // DueDateDuration on 5–9.
                    dueDateSpannable.setSpan(changeDueDateClick, 0, data.dueDateText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    dueDateSpannable.setSpan(dueDurationSpan, data.dueDateText.length, dueDateSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val context = Meistertask.shared.appContext

                    // The red span covers the whole text, duration included, on top of both
                    // clickable ranges; the !! throws if the application context is null.
                    if (data.isOverdue) {
                        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.red))
                        dueDateSpannable.setSpan(colorSpan, 0, dueDateSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // Storing the built text makes hasDetailText and the placeholder checks see
                    // the same value this getter returns.
                    taskDetailItem.detailText = dueDateSpannable
                    notifyPropertyChanged(187)
                    notifyPropertyChanged(227)
                    notifyPropertyChanged(36)
                    return dueDateSpannable
                }

                TaskDetailItem.Type.DUE_DATE_RECURRING -> {
                    val recurringData = taskDetailItem.dueDateAdapterData ?: return taskDetailItem.detailText
                    val spannable = SpannableString(recurringData.dueDateText)
                    // An empty date text is stored as null, so hasDetailText reports false, while
                    // the empty spannable itself is still returned to the binding.
                    if (recurringData.dueDateText.isEmpty()) {
                        taskDetailItem.detailText = null
                    } else {
                        taskDetailItem.detailText = spannable
                    }
                    notifyPropertyChanged(187)
                    notifyPropertyChanged(227)
                    notifyPropertyChanged(36)
                    return spannable
                }
                TaskDetailItem.Type.SCHEDULE -> {
                    // Colors the item's stored Spannable in place rather than a copy; with no
                    // stored text it returns null.
                    val scheduleDurationSpan = taskDetailItem.detailText ?: return taskDetailItem.detailText
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(Meistertask.shared.appContext!!, R.color.textPrimary))
                    scheduleDurationSpan.setSpan(colorSpan, 0, scheduleDurationSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    notifyPropertyChanged(187)
                    notifyPropertyChanged(227)
                    notifyPropertyChanged(36)
                    return scheduleDurationSpan
                }
                else -> return taskDetailItem.detailText
            }
        }

    override val title: String
        get() = taskDetailItem.title

    val type: TaskDetailItem.Type
        get() = taskDetailItem.type

    init {
        // 0 notifies all bound properties
        notifyPropertyChanged(0)
    }

    /**
     * Both due-date spans share this builder; a click does nothing while the row is not visible,
     * and the underline a ClickableSpan draws by default is turned off.
     */
    private fun createClickableSpan(q: TaskDetailAdapter.DueDateAction): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (this@TaskDetailAdapterDetailViewModel.isVisible) {
                    listener?.onDueDateAction(q)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * True only when the stored text is non-null and has at least one character.
     */
    fun hasDetailText(): Boolean {
        val detailText = taskDetailItem.detailText
        return !(detailText == null || detailText.isEmpty())
    }

    fun isTypeUnsupported(): Boolean {
        when (type) {
            else -> return false
        }
    }

    /**
     * For every type except DUE_DATE only visibility matters; a DUE_DATE row additionally shows
     * the placeholder only while its text is null or empty.
     */
    fun shouldShowDetailPlaceholder(): Boolean {
        var extraCondition = true
        if (type == TaskDetailItem.Type.DUE_DATE) {
            val detailText = taskDetailItem.detailText
            extraCondition = detailText == null || detailText.isEmpty()
        }
        return this.isVisible && extraCondition
    }

    /**
     * For a visible DUE_DATE row this is the exact opposite of shouldShowDetailPlaceholder, so
     * exactly one of the two is true.
     */
    fun shouldShowEmptyDetail(): Boolean {
        val spannable = taskDetailItem.detailText
        // only affects Due Date
        return isVisible && type == TaskDetailItem.Type.DUE_DATE && !(spannable == null || spannable.isEmpty())
    }

    fun onItemClick(view: View) {
        // Only ASSIGNEE and DUE_DATE clicks are ignored while the row is not visible; the other
        // types call the listener regardless. LABEL and any other type fall through to no action.
        when (type) {
            TaskDetailItem.Type.ASSIGNEE -> if (isVisible) {
                listener?.onAssigneeClick()
            }
            TaskDetailItem.Type.DUE_DATE -> if (isVisible) {
                listener?.onDueDateAction(TaskDetailAdapter.DueDateAction.ChangeDueDate)
            }
            TaskDetailItem.Type.SECTION -> {
                listener?.onSectionClick()
            }
            TaskDetailItem.Type.DUE_DATE_RECURRING -> {
                listener?.onDueDateAction(TaskDetailAdapter.DueDateAction.ChangeDueDateRecurring)
            }
            TaskDetailItem.Type.PROJECT -> listener?.onProjectClick()
            TaskDetailItem.Type.WATCHING -> listener?.onWatchingClick()
            TaskDetailItem.Type.SCHEDULE -> listener?.showBottomSheet(TaskScheduleBottomSheetDialog.newInstance(), "TaskScheduleBottomSheet")
            else -> {
            }
        }
    }

    companion object BindingAdapters {
        @JvmStatic
        @BindingAdapter("iconView")
        fun bindIconView(imageview: ImageView, taskDetailAdapterDetailViewModel: TaskDetailAdapterDetailViewModel) {
            imageview.background = null
            ViewCompat.z0(imageview, 0f)
            setPaddingAll(imageview, 0)
            imageview.imageTintList = null
            when (taskDetailAdapterDetailViewModel.type) {
                TaskDetailItem.Type.LABEL,
                TaskDetailItem.Type.DUE_DATE,
                TaskDetailItem.Type.DUE_DATE_RECURRING,
                TaskDetailItem.Type.WATCHING,
                TaskDetailItem.Type.SCHEDULE -> imageview.setImageResource(taskDetailAdapterDetailViewModel.drawableResourceId)
                // Builds a background from standart_background_shape using the item color, then
                // shows the item's drawable resource tinted white on top of it.
                TaskDetailItem.Type.SECTION -> {
                    val drawable = ResourcesCompat.getDrawable(imageview.resources, R.drawable.standart_background_shape, imageview.context.theme)
                    if (drawable != null) {
                        DrawableCompat.n(drawable, taskDetailAdapterDetailViewModel.color)
                    }
                    imageview.background = drawable
                    ViewCompat.z0(imageview, 5f)
                    imageview.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    imageview.setImageResource(taskDetailAdapterDetailViewModel.placeholderResourceId)
                }
                TaskDetailItem.Type.PROJECT -> {
                    val drawableUrl = taskDetailAdapterDetailViewModel.drawableUrl
                    // Blank or whitespace-only URLs fall back to the local resource. The !! on the
                    // placeholder throws if the resource cannot be loaded as a drawable.
                    if (!drawableUrl.isNullOrBlank()) {
                        val request = ImageRequest.ImageRequestFactory.create()
                                .with(imageview)
                                .load(drawableUrl)
                        val placeholder = AppCompatResources.getDrawable(imageview.context, taskDetailAdapterDetailViewModel.placeholderResourceId)
                        request.placeholder(placeholder!!)
                                .centerCrop()
                                .dontAnimate()
                                .priority(Priority.HIGH)
                                .into(imageview)
                    } else {
                        imageview.setImageResource(taskDetailAdapterDetailViewModel.placeholderResourceId)
                    }
                }
                else -> {
                }
            }
        }

        @JvmStatic
        @BindingAdapter("height")
        fun setViewHeight(view: View, f: Float) {
            val layoutParams = view.layoutParams
            layoutParams.height = f.toInt()
            view.layoutParams = layoutParams
        }

        @JvmStatic
        @BindingAdapter("width")
        fun setViewWidth(view: View, f: Float) {
            val layoutParams = view.layoutParams
            layoutParams.width = f.toInt()
            view.layoutParams = layoutParams
        }

        @BindingAdapter("isClickable")
        @JvmStatic
        fun applyLinkMovement(textView: TextView, isClickable: Boolean) {
            if (isClickable && textView.movementMethod == null) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            } else if (!isClickable && textView.movementMethod != null) {
                textView.movementMethod = null
                textView.isFocusable = false
                textView.isFocusableInTouchMode = false
                textView.isClickable = false
                textView.setLinksClickable(false)
            }
        }

        /**
         * Applies the same padding to all four sides.
         */
        private fun setPaddingAll(view: ImageView, padding: Int) {
            view.setPadding(padding, padding, padding, padding)
        }

    }
}
