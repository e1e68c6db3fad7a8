/*
 * Shows a yes/no dialog whose whole setup travels in the fragment's arguments. YesNoDialogBuilder
 * gathers texts, string ids, input settings and listeners, and getDialogFragment stores the
 * builder plus the message under separate keys. onCreateDialog reads them back and builds a
 * Material or a plain AlertDialog, taking each text from its string id first, then its string,
 * then a default. Any input setter turns on an EditText whose text reaches the input listener
 * before the positive listener runs. Listeners and the message are @Transient; the message alone
 * has a second copy in the bundle.
 */
package com.quadaro.meisterkit.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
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
import listener.InputEditedListener

/**
 * A dialog with a title, a message, a positive and a negative button and, when the builder sets
 * any input property, a text field whose text goes to the [InputEditedListener] on confirm.
 */
class YesNoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listeners are @Transient: after the bundle has been serialized they are null.
        val yesNoBuilder = requireArguments().getSerializable("builder") as YesNoDialogBuilder
        // Set on the fragment first; the same value is later handed to the dialog builder.
        isCancelable = yesNoBuilder.isCancelable

        // Throws if the fragment has no activity, since a null activity cannot be cast to Context.
        val context = activity as Context
        val builder = if (DialogStyle.useStyledBuilder(this)) {
            MaterialAlertDialogBuilder(context)
        } else {
            AlertDialog.Builder(context)
        }

        // A non-zero string id wins over the text. With the id at 0 and the title null or empty,
        // the dialog gets no title.
        if (yesNoBuilder.titleStringId != 0) {
            builder.setTitle(yesNoBuilder.titleStringId)
        } else if (!TextUtils.isEmpty(yesNoBuilder.title)) {
            builder.setTitle(yesNoBuilder.title)
        }

        // Once the builder has gone through serialization its @Transient message is null, so the
        // separate "message" entry supplies it instead.
        val message = yesNoBuilder.message ?: requireArguments().getCharSequence("message")
        // For example, a non-zero id with the message "Hi" shows the resource, while id 0 with an
        // empty message shows no message.
        if (yesNoBuilder.messageStringId != 0) {
            builder.setMessage(yesNoBuilder.messageStringId)
        } else if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }

        // hasInput turns true after any setInput* call or setInputEditedListener; the EditText
        // then becomes the dialog's custom view.
        val input = if (yesNoBuilder.hasInput) {
            EditText(context).apply {
                inputType = yesNoBuilder.inputType
                // Without a hint id the text hint is used, which may be null and then shows no
                // hint.
                if (yesNoBuilder.inputHintStringId != 0) {
                    setHint(yesNoBuilder.inputHintStringId)
                } else {
                    hint = yesNoBuilder.inputHint
                }
                setText(yesNoBuilder.inputText)
                // Puts the cursor after the preset text; with a null inputText the field is empty
                // and the cursor sits at 0.
                setSelection(text.length)
            }.also { builder.setView(it) }
        } else {
            null
        }

        // The input listener runs before the positive listener, each only if set. When both are
        // null after a restore, the click only closes the dialog.
        val positiveListener = DialogInterface.OnClickListener { dialog, which ->
            if (input != null) {
                yesNoBuilder.inputEditedListener?.onInputEdited(input.text.toString(), context)
            }
            yesNoBuilder.positiveClickListener?.onClick(dialog, which)
        }
        when {
            // Uses the same precedence as the title: the string id, then non-empty text, then the
            // shared yes resource.
            yesNoBuilder.positiveStringId != 0 -> builder.setPositiveButton(yesNoBuilder.positiveStringId, positiveListener)
            !TextUtils.isEmpty(yesNoBuilder.positiveText) -> builder.setPositiveButton(yesNoBuilder.positiveText, positiveListener)
            else -> builder.setPositiveButton(StringResources.yes, positiveListener)
        }

        // A null listener still gives a negative button, and clicking it only dismisses the
        // dialog.
        val negativeListener = yesNoBuilder.negativeClickListener
        when {
            yesNoBuilder.negativeStringId != 0 -> builder.setNegativeButton(yesNoBuilder.negativeStringId, negativeListener)
            !TextUtils.isEmpty(yesNoBuilder.negativeText) -> builder.setNegativeButton(yesNoBuilder.negativeText, negativeListener)
            else -> builder.setNegativeButton(StringResources.no, negativeListener)
        }

        builder.setCancelable(isCancelable)

        val dialog = builder.create()
        // Typefaces are applied on show, after the dialog's title and message views have been
        // created in its window.
        dialog.setOnShowListener {
            applyTypefaces(dialog)
        }
        return dialog
    }

    /**
     * A Builder used for the easy creation of a [YesNoDialog].
     */
    class YesNoDialogBuilder : Serializable {
        /**
         * Plain-text fields are serialized with the builder. Each has a string-id twin below, and
         * that twin wins whenever it is non-zero.
         */
        var title: String? = null
            private set
        @Transient
        var message: CharSequence? = null
            private set
        var positiveText: String? = null
            private set
        var negativeText: String? = null
            private set
        var inputHint: String? = null
            private set
        var inputText: String? = null
            private set

        /**
         * 0 means unset for every string-id field, and onCreateDialog checks each against 0.
         */
        var titleStringId: Int = 0
            private set
        var messageStringId: Int = 0
            private set
        var positiveStringId: Int = 0
            private set
        var negativeStringId: Int = 0
            private set
        var inputHintStringId: Int = 0
            private set

        /**
         * Defaults to plain text. Changing it through setInputType also turns on the input field.
         */
        var inputType: Int = InputType.TYPE_CLASS_TEXT
            private set
        /**
         * Set by each input setter and by setInputEditedListener, and never cleared back to false.
         */
        var hasInput: Boolean = false
            private set
        /**
         * Defaults to true, so the dialog can be dismissed by back or by an outside touch unless
         * setCancelable(false) is called.
         */
        var isCancelable = true
            private set

        /**
         * Listeners are not serialized with the builder.
         */
        @Transient
        var positiveClickListener: DialogInterface.OnClickListener? = null
            private set

        @Transient
        var negativeClickListener: DialogInterface.OnClickListener? = null
            private set

        @Transient
        var inputEditedListener: InputEditedListener? = null
            private set

        /**
         * Each call creates a new, not yet shown YesNoDialog with this builder in its arguments.
         */
        fun getDialogFragment(): DialogFragment {
            val dialogFragment = YesNoDialog()
            val bundle = Bundle()
            // The builder is stored by reference, so its transient fields stay set until the
            // bundle itself is serialized.
            bundle.putSerializable("builder", this)
            // A second copy of the message that outlives serialization; onCreateDialog falls back
            // to it.
            bundle.putCharSequence("message", message)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        fun setTitle(title: Int): YesNoDialogBuilder {
            this.titleStringId = title
            return this
        }

        fun setTitle(title: String): YesNoDialogBuilder {
            this.title = title
            return this
        }

        fun setMessage(message: Int): YesNoDialogBuilder {
            this.messageStringId = message
            return this
        }

        fun setMessage(message: CharSequence): YesNoDialogBuilder {
            this.message = message
            return this
        }

        fun setPositiveButtonText(text: Int): YesNoDialogBuilder {
            this.positiveStringId = text
            return this
        }

        fun setPositiveButtonText(text: String): YesNoDialogBuilder {
            this.positiveText = text
            return this
        }

        fun setNegativeButtonText(text: Int): YesNoDialogBuilder {
            this.negativeStringId = text
            return this
        }

        fun setNegativeButtonText(text: String): YesNoDialogBuilder {
            this.negativeText = text
            return this
        }

        fun setInputHint(hint: Int): YesNoDialogBuilder {
            this.inputHintStringId = hint
            // Any hint, given as an id or as text, adds the input field.
            this.hasInput = true
            return this
        }

        /**
         * A null hint is accepted, and it still turns on the input field.
         */
        fun setInputHint(hint: String?): YesNoDialogBuilder {
            this.inputHint = hint
            this.hasInput = true
            return this
        }

        fun setInputText(text: String?): YesNoDialogBuilder {
            this.inputText = text
            this.hasInput = true
            return this
        }

        fun setInputType(type: Int): YesNoDialogBuilder {
            this.inputType = type
            this.hasInput = true
            return this
        }

        /**
         * Registering a listener alone adds the input field, so the listener always has a field to
         * read from.
         */
        fun setInputEditedListener(listener: InputEditedListener): YesNoDialogBuilder {
            this.inputEditedListener = listener
            this.hasInput = true
            return this
        }

        fun setPositiveClickListener(listener: DialogInterface.OnClickListener): YesNoDialogBuilder {
            this.positiveClickListener = listener
            return this
        }

        fun setNegativeClickListener(listener: DialogInterface.OnClickListener): YesNoDialogBuilder {
            this.negativeClickListener = listener
            return this
        }

        fun setCancelable(isCancelable: Boolean): YesNoDialogBuilder {
            this.isCancelable = isCancelable
            return this
        }

        /**
         * Each call builds a new fragment, so calling it twice shows two dialogs.
         */
        fun show(manager: FragmentManager, tag: String) {
            try {
                // Nothing is shown once the manager has saved its state.
                if (manager.isStateSaved) return
                // Any exception from creating or showing the dialog is logged at info level and
                // never reaches the caller.
                getDialogFragment().show(manager, tag)
            } catch (ex: Exception) {
                Logger.info("Error opening YesNoDialog " + ex.message)
            }
        }
    }

    companion object {
        @JvmStatic
        fun builder(): YesNoDialogBuilder {
            return YesNoDialogBuilder()
        }

        /**
         * The builder under the name the project screens use; its show() creates the dialog.
         */
        @JvmStatic
        fun newInstance(): YesNoDialogBuilder = builder()

        /**
         * Applies the app typeface to dialog title and message
         */
        private fun applyTypefaces(dialog: AlertDialog) {
            // The safe calls skip a missing window or view. The message id is the platform's own,
            // while the title id comes from DialogViewIds.
            val typeface = TypefaceProvider.getTypeface()
            dialog.window?.findViewById<TextView>(DialogViewIds.title)?.typeface = typeface
            dialog.window?.findViewById<TextView>(android.R.id.message)?.typeface = typeface
        }
    }
}
