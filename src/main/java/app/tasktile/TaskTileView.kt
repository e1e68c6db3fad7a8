/*
 * A FrameLayout that inflates a TaskCardBinding into itself on construction and shows one task
 * through a TaskTileViewModel held as the binding's observable. bindTask creates that model on the
 * first bind and afterwards only swaps its entity, then flushes the bindings; attaching and
 * detaching start and stop the model's timer. Setting onTaskTileClickListener wires click and
 * long-click handlers into the binding, and these forward the current entity with a long-tap flag.
 * The companion's binding adapters map settings and entity fields onto child views: description
 * line limits, attachment visibility, avatar, header icon, notes sizing, and attribute and tag
 * chips. While dragging, the tile stays fully transparent whatever alpha is set from outside.
 */
package app.tasktile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import app.databinding.TaskCardBinding
import com.google.android.flexbox.FlexboxLayout
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.meistertask.util.extension.SettingKey
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.meistertask.view.AttachmentView
import com.quadaro.meistertask.view.AvatarView
import com.quadaro.meistertask.view.LabelView
import com.quadaro.meistertask.view.TaskAttributeView
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity
import com.quadaro.shared.model.ui.task.TaskDescriptionType
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import ui.extensions.setVisible
import androidx.appcompat.content.res.AppCompatResources

class TaskTileView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var viewBinding: TaskCardBinding

    /**
     * Null until bindTask has set an observable.
     */
    val entity get() = viewBinding.observable?.getEntity()

    /**
     * The Boolean result is used only for long taps, where it becomes the long-click consumed
     * flag; for plain clicks it is discarded.
     */
    var onTaskTileClickListener: ((entity: TaskTileEntity?, view: View, longTap: Boolean) -> Boolean)? = null
        set(value) {
            // If the binding is not inflated yet, only the field is stored and no handlers are
            // wired.
            if (this::viewBinding.isInitialized) {
                // The handlers capture value rather than reading the field later, so they call the
                // listener being assigned here.
                viewBinding.setOnClick { view -> dispatchClick(value, this, view) }
                viewBinding.setOnLongClick { view -> dispatchLongClick(value, this, view) }
                // Flushes at once so the new handlers are in place before the next frame.
                viewBinding.executePendingBindings()
            }

            field = value
        }

    /**
     * While true, setAlpha forces this view's alpha to 0.
     */
    private var dragging = false

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        viewBinding = TaskCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reusing the existing model means repeated binds only replace its entity instead of building
     * a new model each time.
     */
    fun bindTask(taskTileEntity: TaskTileEntity, taskAdapterAssets: ThemeSettings) {
        val observable = viewBinding.observable
        if (observable == null) {
            viewBinding.observable = TaskTileViewModel(taskTileEntity, taskAdapterAssets)
        } else {
            observable.setEntity(taskTileEntity)
        }
        viewBinding.executePendingBindings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Does nothing before the first bindTask, because the observable is still null.
        viewBinding.observable?.startTimer()
    }

    override fun onDetachedFromWindow() {
        viewBinding.observable?.stopTimer()
        super.onDetachedFromWindow()
    }

    /**
     * Hides the inflated card root, and through the dragging flag also pins this view's own alpha
     * to 0 until dragging is set back to false.
     */
    fun setDragging(value: Boolean) {
        if (value) {
            viewBinding.root.alpha = 0f
        } else {
            viewBinding.root.alpha = 1f
        }
        dragging = value
    }

    /**
     * Any alpha set while dragging is replaced by 0, so the tile cannot reappear part way through
     * a drag.
     */
    override fun setAlpha(value: Float) {
        if (dragging) {
            super.setAlpha(0f)
        } else {
            super.setAlpha(value)
        }
    }

    companion object {
        fun create(context: Context): TaskTileView {
            return TaskTileView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        @JvmStatic
        @BindingAdapter("elveNexSettings")
        fun applyDescriptionType(textView: TextView, taskTileSettings: TaskTileSettings?) {
            // A null settings object or type leaves the view unchanged; FIRST_LINES caps the text
            // at 4 lines and FULL removes the cap.
            when (taskTileSettings?.taskDescriptionType) {
                TaskDescriptionType.HIDE -> {
                    textView.visibility = View.GONE
                }
                TaskDescriptionType.FIRST_LINES -> {
                    textView.maxLines = 4
                }
                TaskDescriptionType.FULL -> {
                    textView.maxLines = Int.MAX_VALUE
                }
                else -> {}
            }
        }

        @JvmStatic
        @BindingAdapter("elveNexEntity")
        fun applyAttachment(view: AttachmentView, taskTileEntity: TaskTileEntity?) {
            // A null entity leaves the view as it is.
            if (taskTileEntity == null) {
                return
            }
            val showThumbnail = taskTileEntity.settings.isThumbnailEnabled
            val taskAttachment = taskTileEntity.taskAttachment
            // The attachment shows only when the entity has one and thumbnails are enabled; if
            // either is missing, the view is hidden.
            if (taskAttachment != null && showThumbnail) {
                view.setVisible(true)
                view.setAttachment(taskAttachment, false)
            } else {
                view.setVisible(false)
            }
        }

        @JvmStatic
        @BindingAdapter("avatarViewEntity")
        fun applyAvatar(view: AvatarView, avatar: AvatarViewEntity?) {
            // The avatar entity is passed through as is, null included.
            view.setupWithAvatarViewEntity(avatar)
        }

        @JvmStatic
        @BindingAdapter("elveNexViewHeaderIcon")
        fun applyHeaderIcon(view: AppCompatTextView, @DrawableRes headerIcon: Int) {
            // Any exception from loading or setting the drawable, such as one from an invalid
            // resource id, is swallowed, and the view keeps its current drawable.
            try {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(view.context, headerIcon), null, null, null)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        @BindingAdapter("elveNexViewEntity")
        fun applyNotesLayout(view: View, entity: TaskTileEntity?) {
            if (entity == null) {
                return
            }
            // Example: notes "Buy milk" with FIRST_LINES give a largeSize by largeSize box, while
            // blank notes or HIDE give MATCH_PARENT width and smallSize height.
            val showDescription = !entity.notes.isNullOrBlank() &&
                entity.settings.taskDescriptionType != TaskDescriptionType.HIDE
            val res = view.resources
            val largeSize = res.getDimension(DimenResources.sizeLarge).toInt()
            val smallSize = res.getDimension(DimenResources.sizeSmall).toInt()

            // Expects layout params to be present already; they are changed in place and assigned
            // back so that the new size takes effect.
            val layoutParams = view.layoutParams
            layoutParams.width = when {
                showDescription -> largeSize
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }
            layoutParams.height = when {
                showDescription -> largeSize
                else -> smallSize
            }
            view.layoutParams = layoutParams
        }

        /**
         * Shares its attribute name with applyNotesLayout; data binding picks this adapter when
         * the target is a FlexboxLayout.
         */
        @JvmStatic
        @BindingAdapter("elveNexViewEntity")
        fun applyAttributesAndTags(view: FlexboxLayout, taskTileEntity: TaskTileEntity?) {
            if (taskTileEntity == null) {
                return
            }
            // Clearing the children first stops a rebind from adding a second set of chips.
            view.removeAllViews()
            val showTags = taskTileEntity.settings.isTagsVisibilityEnabled
            // The indicators flag is read from preferences at bind time, not from
            // taskTileEntity.settings.
            val showImportant = Settings.sharedSettingsPrefs.getBoolean(view.context.getString(SettingKey.ShowIndicatorsSetting.resourceKey), SettingKey.ShowIndicatorsSetting.defaultValue as Boolean)
            // With indicators off, only important attributes are kept; with them on, all are
            // added, in list order and before any tags.
            taskTileEntity.taskAttributes
                .filter { showImportant || it.isImportantAttribute }
                .forEach { content ->
                    val attributeView = TaskAttributeView(view.context).apply {
                        setContent(content)
                    }
                    view.addView(attributeView)
                }

            if (showTags) {
                taskTileEntity.tags.forEach { label ->
                    val labelView = LabelView(view.context).apply {
                        setLabel(label)
                    }
                    view.addView(labelView)
                }
            }
        }

        private fun dispatchClick(listener: ((entity: TaskTileEntity?, view: View, longTap: Boolean) -> Boolean)?, taskTileView: TaskTileView, view: View) {
            // The listener's Boolean is ignored, and a null listener makes this a no-op.
            listener?.invoke(taskTileView.viewBinding.observable?.getEntity(), view, false)
        }

        private fun dispatchLongClick(listener: ((entity: TaskTileEntity?, view: View, longTap: Boolean) -> Boolean)?, taskTileView: TaskTileView, view: View): Boolean {
            // Without a listener, the long click is reported as not consumed.
            listener ?: return false
            return listener.invoke(taskTileView.viewBinding.observable?.getEntity(), view, true)
        }
    }
}
