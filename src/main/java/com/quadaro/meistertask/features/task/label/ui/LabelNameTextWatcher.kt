/*
 * Checks the label name typed into the create-label dialog on every keystroke, and toggles the
 * dialog's positive button and a duplicate-name error line. Empty input disables the button. A
 * case-insensitive duplicate disables it and shows the error with the typed name. Any other text
 * enables it and hides the error.
 */
package com.quadaro.meistertask.features.task.label.ui

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quadaro.meistertask.ResourceIds
import ui.extensions.setVisible

class LabelNameTextWatcher(
    private val dialog: AlertDialog,
    private val checker: DuplicateLabelChecker,
    private val errorTextView: TextView,
    private val view: View
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Not used
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fetched on each change; AlertDialog has its buttons only once the dialog is shown, which
        // happens before the user can type.
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        when {
            // Leaves the error line as it was, so an error shown for a duplicate stays visible
            // after the field is cleared.
            s.isNullOrEmpty() -> okButton.isEnabled = false
            checker.isDuplicateName(s.toString()) -> {
                okButton.isEnabled = false
                errorTextView.setVisible(true)
                errorTextView.text = view.context.getString(ResourceIds.labelNameTakenError, s.toString())
            }
            else -> {
                okButton.isEnabled = true
                errorTextView.setVisible(false)
            }
        }
    }
}
