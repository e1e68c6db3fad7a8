/*
 * Shows a recurring-interval editor inside a Material alert dialog and returns the edited
 * RecurringEvent as a fragment result under "intervalPickerDialog". newInstance packs the starting
 * event into the arguments, and the lazy property unpacks it once for the RecurringEventView.
 * While the dialog is open, the view's validity LiveData enables or disables the OK button.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.features.project.recurringtasks.ui.customview.RecurringEventView
import com.quadaro.shared.model.RecurringEvent

class RecurringIntervalPickerDialog : DialogFragment() {
    /**
     * On API 33 and up the class-typed getParcelable is used. Older versions cast the untyped
     * result, and a wrong type gives null.
     */
    val recurringEvent: RecurringEvent? by lazy {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("recurringEvent", RecurringEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("recurringEvent") as? RecurringEvent
            }
        }
    }

    private lateinit var dialogView: RecurringEventView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialogView = RecurringEventView(requireContext(), recurringEvent = recurringEvent)
        val themedContext = ContextThemeWrapper(context, ResourceIdsExtra.dialogTheme)
        val dialogBuilder = MaterialAlertDialogBuilder(themedContext).apply {
            setView(dialogView)
            setPositiveButton(
                android.R.string.ok,
                { _, _ ->
                    val resultBundle = Bundle()
                    // Reads the view's current event at click time, so any edits made in the
                    // dialog are what the caller receives.
                    resultBundle.putParcelable("recurringEvent", dialogView.recurringEvent)
                    this@RecurringIntervalPickerDialog.setFragmentResult("intervalPickerDialog", resultBundle)
                    dismiss()
                }
            )
            setNegativeButton(android.R.string.cancel, null)
        }
        val alertDialog = dialogBuilder.create()
        // The owner is the fragment, so updates only arrive while it is started. getButton is
        // null-safe because the buttons may not exist yet.
        dialogView.validity.observe(
            this,
            {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = it
            }
        )
        return alertDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::dialogView.isInitialized) {
            dialogView.validity.observe(
                this,
                {
                    (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = it
                }
            )
        }
    }

    companion object {
        /**
         * The event is required here, so recurringEvent is null only if the arguments are absent
         * or unreadable.
         */
        fun newInstance(recurringEvent: RecurringEvent) = RecurringIntervalPickerDialog()
            .apply {
                arguments = bundleOf("recurringEvent" to recurringEvent)
            }
    }
}
