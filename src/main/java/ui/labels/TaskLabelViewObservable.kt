/*
 * Holds the bindable view state of one Label for a data-binding layout, and writes name and color
 * edits straight back into that Label. A popup menu and a color picker drive it through the two
 * listener interfaces: menu clicks hand the label to the edit or delete callbacks the owner
 * registered, and color picks turn a color resource into hex text before storing it. The color
 * getter reads the stored hex back as a color int. Equality and hashing cover only the label, the
 * selection flag and the edit-mode LiveData.
 */
package ui.labels

import android.content.Context
import android.graphics.Color
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.view.ColorPickerView
import com.quadaro.shared.model.Label

/**
 * Bindable view state of a single [Label].
 */
class TaskLabelViewObservable(
    val label: Label,
    val isSelected: Boolean,
    var isEditModeEnabled: LiveData<Boolean>? = null
) : BaseObservable(), PopupMenu.OnMenuItemClickListener, ColorPickerView.OnColorChangeListener {

    private var onEditListener: ((Label) -> Unit)? = null
    private var onDeleteListener: ((Label) -> Unit)? = null
    private var dirty: Boolean = false

    /**
     * A null label name starts as an empty string, and each assignment also overwrites label.name.
     */
    var name: String = label.name ?: ""
        set(value) {
            label.name = value
            field = value
        }
        @Bindable
        get

    val isDirty: Boolean
        @Bindable
        get() = dirty

    private val context: Context = Meistertask.appContext

    /**
     * Resolves the label's color. If the label has no color assigned, the default color of [ColorPickerView] is used.
     *
     * @return color int
     */
    val color: Int
        @Bindable
        get() {
            // A null or blank color falls back to the picker's black resource; otherwise the
            // stored value has no '#', so "FF0000" is parsed as "#FF0000".
            return if (label.color.isNullOrBlank()) {
                ContextCompat.getColor(
                    context,
                    ColorPickerView.blackColorId
                )
            } else {
                Color.parseColor("#" + label.color)
            }
        }

    fun setOnEditListener(listener: ((Label) -> Unit)?) {
        this.onEditListener = listener
    }

    fun setOnDeleteListener(listener: ((Label) -> Unit)?) {
        this.onDeleteListener = listener
    }

    private fun updateColor(colorPickerName: String?) {
        // Null names and unchanged colors are skipped, so observers are notified only when the
        // stored color really changes.
        if (colorPickerName != null && label.color != colorPickerName) {
            this.label.color = colorPickerName
            // binding id of the color property
            notifyPropertyChanged(116)
        }
    }

    private fun resolveColorHex(color: Int): String? {
        return context.resources.getString(color)?.run {
            // A nine-character string keeps only its last six characters, so "#FF123456" becomes
            // "123456", the form the color getter expects.
            if (length == 9) {
                substring(3, 9)
            } else {
                this
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskLabelViewObservable) return false

        // Listeners, name and dirty state are left out, and the LiveData is compared with its own
        // equals; hashCode uses the same three fields.
        if (label != other.label) return false
        if (isSelected != other.isSelected) return false
        if (isEditModeEnabled != other.isEditModeEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (isEditModeEnabled?.hashCode() ?: 0)
        return result
    }

    override fun onColorChanged(colorId: Int, color: Int) {
        // Only the resource id is used, and the passed color int is ignored.
        this.updateColor(resolveColorHex(colorId))
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            ViewIds.menuDelete -> onDeleteListener?.invoke(label)
            ViewIds.menuEdit -> onEditListener?.invoke(label)
        }
        // Returns true even for null or unknown items, so every click counts as handled.
        return true
    }

    override fun toString(): String {
        return "TaskLabelViewObservable(label=$label, isSelected=$isSelected, isEditModeEnabled=$isEditModeEnabled)"
    }
}
