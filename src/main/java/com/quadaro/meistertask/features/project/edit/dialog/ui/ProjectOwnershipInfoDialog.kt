/*
 * Builds a Material alert dialog around an inflated data-binding layout that is bound to the
 * activity-scoped edit-project view model; the layout's save button dismisses the dialog.
 */
package com.quadaro.meistertask.features.project.edit.dialog.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.EditProjectBinding3 as EditProjectBinding
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel

/**
 * Dialog showing a note on project ownership.
 */
class ProjectOwnershipInfoDialog : DialogFragment() {

    /**
     * Assigned only in onCreateDialog, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: EditProjectBinding

    /**
     * Scoped to the host activity, so this dialog shares the instance with that activity and its
     * other fragments.
     */
    private val viewModel: EditProjectViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog this returns is discarded; the builder's dialog is returned instead.
        super.onCreateDialog(savedInstanceState)

        // Inflate the binding, bind the shared view model and let the button close the dialog
        viewBinding = EditProjectBinding.inflate(layoutInflater).apply {
            this.viewModel = this@ProjectOwnershipInfoDialog.viewModel
            this.saveButton.setOnClickListener { this@ProjectOwnershipInfoDialog.dismiss() }
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(viewBinding.root)
            .create()
    }
}
