/*
 * Shows an AlertDialog with an optional title, an optional message and a single positive button,
 * configured through a Serializable builder. The builder goes into the fragment arguments under
 * "builder". onCreateDialog reads it back, copies its values into fields through applyBuilder, and
 * sets the title, message, button and cancelable flag from them. Because the message and the click
 * listener are transient, the message is also stored as its own "message" argument, which
 * applyBuilder falls back to when the builder's copy is null; the listener has no such fallback.
 * Typefaces are set in the show listener, once the views exist.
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
 * A simple dialog with a title, a message and one button
 */
class OkDialog : DialogFragment() {

    private var titleStringId: Int = 0
    private var messageStringId: Int = 0
    private var buttonStringId: Int = 0

    private var title: String? = null
    private var message: CharSequence? = null
    private var button: String? = null

    private var okClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails when the fragment was not created through the builder, since both the arguments
        // and the "builder" entry are required.
        val okDialogBuilder = requireArguments().getSerializable("builder") as OkDialogBuilder
        applyBuilder(okDialogBuilder)

        val builder = if (DialogStyle.useStyledBuilder(this)) {
            MaterialAlertDialogBuilder(activity as Context)
        } else {
            AlertDialog.Builder(activity as Context)
        }

        // Resource ids win over literal text for the title and the message, and with neither set
        // that part is left out.
        if (titleStringId != 0) {
            builder.setTitle(titleStringId)
        } else if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }

        if (messageStringId != 0) {
            builder.setMessage(messageStringId)
        } else if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }

        // The button text falls back from resource id to literal text to the shared OK label, so
        // the positive button is always present and calls okClickListener, which may be null.
        if (buttonStringId != 0) {
            builder.setPositiveButton(buttonStringId, okClickListener)
        } else if (!TextUtils.isEmpty(button)) {
            builder.setPositiveButton(button, okClickListener)
        } else {
            builder.setPositiveButton(StringResources.ok, okClickListener)
        }

        // Passes on the builder's cancelable flag, which applyBuilder copied into isCancelable.
        builder.setCancelable(isCancelable)

        val dialog = builder.create()
        // Typefaces are set on show, when the title and message views exist.
        dialog.setOnShowListener {
            applyTypefaces(dialog, it)
        }
        return dialog
    }

    private fun applyBuilder(okDialogBuilder: OkDialogBuilder) {
        this.titleStringId = okDialogBuilder.titleStringId
        this.messageStringId = okDialogBuilder.messageStringId
        this.buttonStringId = okDialogBuilder.buttonStringId

        this.title = okDialogBuilder.title
        // The builder's transient message comes back null once the builder has been serialized, so
        // the copy saved under "message" fills the gap. When both are null, no literal message is
        // shown.
        this.message = okDialogBuilder.message ?: requireArguments().getCharSequence("message")
        this.button = okDialogBuilder.button

        this.okClickListener = okDialogBuilder.okClickListener

        this.isCancelable = okDialogBuilder.isCancelable
    }

    /**
     * A Builder used for the easy creation of a [OkDialog].
     */
    class OkDialogBuilder : Serializable {
        var title: String? = null
            private set
        /**
         * Transient, as a CharSequence is not necessarily Serializable. dialogFragment and show
         * carry it separately under "message".
         */
        @Transient
        var message: CharSequence? = null
            private set
        var button: String? = null
            private set

        var titleStringId: Int = 0
            private set
        var messageStringId: Int = 0
            private set
        var buttonStringId: Int = 0
            private set

        var isCancelable = true
            private set

        /**
         * Transient, so it is null after the builder is serialized, and the button then has no
         * listener.
         */
        @Transient
        var okClickListener: DialogInterface.OnClickListener? = null
            private set

        /**
         * Creates an unshown fragment with the same two arguments that show puts in, so either
         * path gives onCreateDialog what it needs.
         */
        val dialogFragment: DialogFragment
            get() {
                val dialogFragment = OkDialog()
                val bundle = Bundle()
                bundle.putSerializable("builder", this)
                bundle.putCharSequence("message", message)
                dialogFragment.arguments = bundle
                return dialogFragment
            }

        fun setTitle(stringId: Int): OkDialogBuilder {
            this.titleStringId = stringId
            return this
        }

        fun setTitle(title: String): OkDialogBuilder {
            this.title = title
            return this
        }

        fun setMessage(stringId: Int): OkDialogBuilder {
            this.messageStringId = stringId
            return this
        }

        fun setMessage(message: CharSequence): OkDialogBuilder {
            this.message = message
            return this
        }

        fun setButtonText(stringId: Int): OkDialogBuilder {
            this.buttonStringId = stringId
            return this
        }

        fun setButtonText(button: String): OkDialogBuilder {
            this.button = button
            return this
        }

        fun setOkClickListener(okClickListener: DialogInterface.OnClickListener): OkDialogBuilder {
            this.okClickListener = okClickListener
            return this
        }

        fun setCancelable(isCancelable: Boolean): OkDialogBuilder {
            this.isCancelable = isCancelable
            return this
        }

        /**
         * Returns without showing once the manager has saved its state, since a commit then
         * throws, and only logs any other failure.
         */
        fun show(manager: FragmentManager, tag: String) {
            try {
                if (manager.isStateSaved) return

                val okDialog = OkDialog()
                val bundle = Bundle()
                bundle.putSerializable("builder", this)
                bundle.putCharSequence("message", message)
                okDialog.arguments = bundle

                okDialog.show(manager, tag)
            } catch (ex: Exception) {
                Logger.info("Error opening OkDialog " + ex.message)
            }
        }
    }

    companion object {
        fun createBuilder(): OkDialogBuilder {
            return OkDialogBuilder()
        }

        /**
         * Exposed as a static method for Java callers, and it simply delegates to createBuilder.
         */
        @JvmStatic
        fun builder(): OkDialogBuilder = createBuilder()

        /**
         * Applies the app typeface to dialog title and message
         * @param dialog The created dialog
         */
        private fun applyTypefaces(dialog: AlertDialog, dialogInterface: DialogInterface) {
            // Null-safe lookups leave the text unchanged when the window or view is missing.
            val typeface = TypefaceProvider.getTypeface()
            dialog.window?.findViewById<TextView>(DialogViewIds.title)?.typeface = typeface
            dialog.window?.findViewById<TextView>(android.R.id.message)?.typeface = typeface
        }
    }
}
