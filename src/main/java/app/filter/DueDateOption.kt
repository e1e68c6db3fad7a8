/*
 * Pairs one due-date type with a selection flag and an optional click callback that receives that
 * type.
 */
package app.filter

import androidx.annotation.StringRes
import com.quadaro.shared.util.ProjectFilter

class DueDateOption(
    private val dueDate: ProjectFilter.DueDate.Type,
    val isSelected: Boolean,
    private var listener: ((ProjectFilter.DueDate.Type) -> Unit)?,
) {
    @get:StringRes
    val labelRes: Int
        get() = dueDate.stringRes

    fun notifyClicked() {
        // Does nothing when the listener is null.
        listener?.invoke(dueDate)
    }
}
