/*
 * Shows a plain list, a single-choice list or a multi-choice list in an AlertDialog, built from
 * settings collected in a Serializable builder. The builder is stored in the fragment arguments
 * under "builder". onCreateDialog reads it back, copies its values into the fragment's fields
 * through applyBuilder, and then picks the list mode, title, neutral button and cancelable flag
 * from those fields. Click callbacks live only in transient builder fields, so they last only
 * while the builder is not actually serialized. Typefaces are applied in the show listener, once
 * the dialog's views exist.
 */
package com.quadaro.meisterkit.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meisterkit.DialogViewIds
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.utils.Logger
import com.quadaro.meisterkit.utils.TypefaceProvider
import dialogstyle.DialogStyle
import java.io.Serializable

/**
 * The fragment must be created through ListDialogBuilder.show or getDialogFragment, because
 * onCreateDialog requires a "builder" argument.
 */
class ListDialog : DialogFragment() {

    private var titleStringId: Int = 0
    private var buttonStringId: Int = 0

    private var title: String? = null
    private var button: String? = null

    private var items: Array<CharSequence>? = null
    private var checkedItems: BooleanArray? = null
    /**
     * -1 means no preselected item, and any index from 0 up switches the dialog to single-choice
     * mode.
     */
    private var singleChoiceCheckedItem = -1
    private var multiSelect: Boolean = false

    private var listClickListener: DialogInterface.OnClickListener? = null
    private var okClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the fragment has no arguments, and the cast fails when the
        // entry is missing or of another type.
        val listDialogBuilder = requireArguments().getSerializable("builder") as ListDialogBuilder
        applyBuilder(listDialogBuilder)

        // The material builder extends AlertDialog.Builder, so both branches give the same type
        // and the calls below work with either.
        val dialogBuilder = if (DialogStyle.useStyledBuilder(this)) {
            MaterialAlertDialogBuilder(activity as Context)
        } else {
            AlertDialog.Builder(activity as Context)
        }

        // A string resource id wins over a literal title, and with neither set the dialog has no
        // title.
        if (titleStringId != 0) {
            dialogBuilder.setTitle(titleStringId)
        } else if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title)
        }

        // Multi-select takes precedence over a preselected single-choice item, and each toggle is
        // written straight into checkedItems.
        if (multiSelect) {
            dialogBuilder.setMultiChoiceItems(items, checkedItems) { dialog, which, isChecked ->
                handleMultiChoiceChanged(this, dialog, which, isChecked)
            }

            // Without a listener from the caller, the button only closes the dialog
            okClickListener = okClickListener ?: DialogInterface.OnClickListener { _, _ -> }
        } else {
            if (singleChoiceCheckedItem >= 0) {
                // Single-choice rows forward the click and then dismiss, so the dialog closes on
                // the first pick.
                dialogBuilder.setSingleChoiceItems(items, singleChoiceCheckedItem) { dialog, which ->
                    handleSingleChoiceClick(this, dialog, which)
                }
            } else {
                // Plain rows hand the caller's listener straight to the builder, so their clicks
                // bypass handleSingleChoiceClick.
                dialogBuilder.setItems(items, listClickListener)
            }
        }

        // The button text falls back from resource id to literal text to the shared default label,
        // so the neutral button is always shown.
        if (buttonStringId != 0) {
            dialogBuilder.setNeutralButton(buttonStringId, okClickListener)
        } else if (!TextUtils.isEmpty(button)) {
            dialogBuilder.setNeutralButton(button, okClickListener)
        } else {
            dialogBuilder.setNeutralButton(StringResources.listDialogButton, okClickListener)
        }

        // isCancelable was copied from the builder in applyBuilder, so this passes the builder's
        // choice on to the dialog.
        dialogBuilder.setCancelable(isCancelable)

        val dialog = dialogBuilder.create()

        // Views such as the title exist only once the dialog is shown, so the typeface is applied
        // from the show listener rather than here.
        dialog.setOnShowListener {
            applyTypefaces(dialog, it)
        }

        return dialog
    }

    override fun onDestroyView() {
        val dialog = dialog
        // Clear the dismiss message so a retained dialog survives the view being destroyed
        if (dialog != null && retainInstance) {
            dialog.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    /**
     * Copies the builder's values into the fragment's own fields, which onCreateDialog and the
     * click handlers read. The cancelable flag goes to the DialogFragment property.
     */
    private fun applyBuilder(listDialogBuilder: ListDialogBuilder?) {
        if (listDialogBuilder != null) {
            this.titleStringId = listDialogBuilder.titleStringId
            this.buttonStringId = listDialogBuilder.buttonStringId

            this.title = listDialogBuilder.title
            this.items = listDialogBuilder.items
            this.button = listDialogBuilder.button
            this.isCancelable = listDialogBuilder.isCancelable

            this.multiSelect = listDialogBuilder.multiSelect
            this.checkedItems = listDialogBuilder.checkedItems
            this.singleChoiceCheckedItem = listDialogBuilder.singleChoiceCheckedItem

            this.okClickListener = listDialogBuilder.okClickListener
            this.listClickListener = listDialogBuilder.listClickListener
            listDialogBuilder.multiSelectListener
        }
    }

    /**
     * A Builder used for the easy creation of a [ListDialog].
     */
    class ListDialogBuilder : Serializable {

        var title: String? = null
            private set
        var items: Array<CharSequence>? = null
            private set
        var checkedItems: BooleanArray? = null
            private set
        var button: String? = null
            private set

        var titleStringId: Int = 0
            private set
        var buttonStringId: Int = 0
            private set

        var multiSelect: Boolean = false
            private set
        var isCancelable = true
            private set

        /**
         * -1 keeps the dialog out of single-choice mode until setSelectedItem sets an index.
         */
        var singleChoiceCheckedItem = -1
            private set
        val multiSelectListener: MultiSelectListener?
            get() = null

        /**
         * Transient, so this listener is not written when the builder is serialized and comes back
         * null afterwards.
         */
        @Transient
        var listClickListener: DialogInterface.OnClickListener? = null
            private set

        /**
         * Also transient. In multi-select mode, onCreateDialog replaces a null value with a no-op
         * listener.
         */
        @Transient
        var okClickListener: DialogInterface.OnClickListener? = null
            private set

        /**
         * Creates the fragment without showing it, packing this builder into the same "builder"
         * argument that show uses and onCreateDialog reads.
         */
        fun getDialogFragment(): DialogFragment {
            val dialogFragment = ListDialog()
            val bundle = Bundle()
            bundle.putSerializable("builder", this)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        fun setTitle(stringId: Int): ListDialogBuilder {
            this.titleStringId = stringId
            return this
        }

        fun setTitle(title: String): ListDialogBuilder {
            this.title = title
            return this
        }

        fun setItems(items: Array<CharSequence>): ListDialogBuilder {
            this.items = items
            return this
        }

        /**
         * Switches to multi-select, with checkedItems as the initial ticks. The dialog writes each
         * toggle back into the array it receives.
         */
        fun setMultiselect(checkedItems: BooleanArray, multiSelectListener: MultiSelectListener): ListDialogBuilder {
            this.multiSelect = true
            this.checkedItems = checkedItems
            return this
        }

        fun setButtonText(stringId: Int): ListDialogBuilder {
            this.buttonStringId = stringId
            return this
        }

        fun setButtonText(button: String): ListDialogBuilder {
            this.button = button
            return this
        }

        fun setOkClickListener(okClickListener: DialogInterface.OnClickListener): ListDialogBuilder {
            this.okClickListener = okClickListener
            return this
        }

        fun setListClickListener(listClickListener: DialogInterface.OnClickListener): ListDialogBuilder {
            this.listClickListener = listClickListener
            return this
        }

        /**
         * Any index of 0 or more selects single-choice mode, unless multi-select is also set.
         */
        fun setSelectedItem(selectedItem: Int): ListDialogBuilder {
            this.singleChoiceCheckedItem = selectedItem
            return this
        }

        fun setCancelable(isCancelable: Boolean): ListDialogBuilder {
            this.isCancelable = isCancelable
            return this
        }

        /**
         * Skips showing once the manager has saved its state, since committing a fragment then
         * throws. Any other exception is logged by its message and not rethrown.
         */
        fun show(manager: FragmentManager, tag: String) {
            try {
                if (manager.isStateSaved) return

                val listDialog = ListDialog()
                val bundle = Bundle()
                bundle.putSerializable("builder", this)
                listDialog.arguments = bundle

                listDialog.show(manager, tag)
            } catch (ex: Exception) {
                Logger.info("Error opening ListDialog " + ex.message)
            }
        }
    }

    interface MultiSelectListener

    companion object {

        fun createBuilder(): ListDialogBuilder {
            return ListDialogBuilder()
        }

        /**
         * Stores the new state at index which; when there is no checkedItems array, the toggle is
         * dropped.
         */
        private fun handleMultiChoiceChanged(
            listDialog: ListDialog,
            dialog: DialogInterface,
            which: Int,
            isChecked: Boolean,
        ) {
            listDialog.checkedItems?.set(which, isChecked)
        }

        /**
         * Forwards the chosen index to the caller's list listener, if any, and then closes the
         * dialog, so a single-choice pick is final.
         */
        private fun handleSingleChoiceClick(
            listDialog: ListDialog,
            dialog: DialogInterface,
            which: Int,
        ) {
            listDialog.listClickListener?.onClick(dialog, which)
            listDialog.dismiss()
        }

        /**
         * Applies the app typeface to dialog title and message
         * @param dialog The created dialog
         */
        private fun applyTypefaces(dialog: AlertDialog, dialogInterface: DialogInterface) {
            // Each lookup is null-safe, so a missing window or view just leaves that text
            // unchanged.
            val typeface = TypefaceProvider.getTypeface()
            dialog.window?.findViewById<TextView>(DialogViewIds.title)?.typeface = typeface
            dialog.window?.findViewById<TextView>(android.R.id.message)?.typeface = typeface
        }
    }
}
