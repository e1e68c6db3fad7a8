/*
 * Hosts a dialog where the user chooses between a task being due the day it appears, due after a
 * custom number of days, or neither, and reports that choice to the caller as a fragment result.
 * The caller passes any prior value through newInstance, which seeds a DueDateObservable bound to
 * the inflated layout. The observable turns the two selection flags and the typed text into one
 * value and publishes whether it is valid through a LiveData that enables or disables OK. Pressing
 * OK reads computeDueIn and posts it under the "dueDateDialog" request key, which getDueInResult
 * unpacks.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.LayoutIds
import app.databinding.RecurringDueDateBinding

/** Shows a dialog so that the user can select when the task should be due after appearance or resolving a task. */
class RecurringDueDateDialog : DialogFragment() {
    private lateinit var viewBinding: RecurringDueDateBinding

    /**
     * When computeDueIn returns null (custom days typed outside 1..999), the bundle is sent
     * without "dueIn", so getDueInResult gives the listener null.
     */
    private fun submitDueDate() {
        val resultBundle = Bundle()
        viewBinding.recurringDueDateObservable?.computeDueIn()?.let { dueIn ->
            resultBundle.putInt("dueIn", dueIn)
        }
        setFragmentResult("dueDateDialog", resultBundle)
        dismiss()
    }

    /**
     * Only null when newInstance got null and set no arguments; a bundle lacking the key would
     * give 0 from getInt.
     */
    private val dueInArgument: Int?
        get() = arguments?.getInt("dueIn")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        val positiveListener = DialogInterface.OnClickListener { _, _ -> submitDueDate() }

        dialogBuilder.apply {
            setPositiveButton(android.R.string.ok, positiveListener)
            setNegativeButton(android.R.string.cancel, null)

            viewBinding = DataBindingUtil.inflate(layoutInflater, LayoutIds.recurringDueDate, null, false)
            viewBinding.recurringDueDateObservable = DueDateObservable(dueInArgument)
            setView(viewBinding.root)
            // LiveData has no value until a setter runs validate, so this observer first fires on
            // the user's first change. Until then the OK button keeps its default state.
            viewBinding.recurringDueDateObservable?.dueInData?.observe(
                this@RecurringDueDateDialog,
                {
                    (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = it
                }
            )
        }

        return dialogBuilder.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::viewBinding.isInitialized) {
            viewBinding.recurringDueDateObservable?.dueInData?.observe(
                this,
                {
                    (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = it
                }
            )
        }
    }

    companion object {
        /** The result can be accessed by extracting "dueIn" from the bundle with the "dueDateDialog" key.
         * Returns null when the key does not match or there is no data. The extracted int contains the following:
         *     - 0: The task will be due the same day it appears.
         *     - -1: Neither option was selected.
         *     - The number of days in which the task is due from when this task is created. */
        fun getDueInResult(requestKey: String, data: Bundle?): Int? {
            // A non-null bundle without "dueIn" yields null here.
            return if (requestKey == "dueDateDialog" && data != null && data.containsKey("dueIn")) {
                data.getInt("dueIn")
            } else {
                null
            }
        }

        fun newInstance(dueInValue: Int?): RecurringDueDateDialog {
            return RecurringDueDateDialog()
                .apply {
                    // A null value leaves arguments unset, so dueInArgument reads null and neither
                    // option starts selected.
                    dueInValue?.let { arguments = bundleOf("dueIn" to dueInValue) }
                }
        }
    }

    /**
     * Bound to the layout as recurringDueDateObservable. dueIn is the last accepted value, while
     * computeDueIn derives the value from the flags and text each time.
     */
    class DueDateObservable(dueIn: Int? = null) : BaseObservable() {
        private val _dueInData = MutableLiveData<Boolean>()
        val dueInData: LiveData<Boolean>
            get() = _dueInData

        /**
         * Only changed by the setters below. Out-of-range text leaves the previous number here.
         */
        var dueIn: Int? = dueIn
            private set

        /**
         * The custom flag is cleared before dueIn is set to 0, because clearing it resets dueIn to
         * null. Clearing custom never touches this flag, so the two setters do not recurse into
         * each other.
         */
        var immediateSelected = dueIn == 0
            set(isSelected) {
                if (isSelected) {
                    customSelected = false
                    dueIn = 0
                } else {
                    dueIn = null
                }
                field = isSelected
                validate()
            }

        /**
         * Same order as immediateSelected: clearing immediate nulls dueIn first, then it becomes
         * 1. Example: a seed of 3 starts with custom selected and "3" in the text.
         */
        var customSelected = dueIn?.let { it > 0 } ?: false
            set(isSelected) {
                if (isSelected) {
                    immediateSelected = false
                    dueIn = 1
                } else {
                    dueIn = null
                }
                field = isSelected
                notifyChange()
            }

        /**
         * A seed of 0 prefills "1" so switching to custom starts from a valid count. null gives an
         * empty field.
         */
        var dueInText = when (dueIn) {
            0 -> "1"
            else -> dueIn?.toString() ?: ""
        }
            set(value) {
                val text = value.toIntOrNull()
                // Example: "12" stores 12, while "0", "1000" or "abc" keep the old dueIn but still
                // update the text and trigger validation.
                if (text != null && text in 1..999) {
                    dueIn = text
                }
                field = value
                notifyPropertyChanged(41)
                validate()
            }

        /**
         * Its result is what OK is enabled by. Custom is valid only when the text parses to
         * 1..999, because computeDueIn already returns null outside that range. Immediate is valid
         * at 0, and having neither selected is valid at -1.
         */
        private fun validate(): Boolean {
            val dueIn = computeDueIn()
            return if (customSelected && dueIn != null) {
                val isDueInValid = dueIn in 1..999
                _dueInData.value = true
                isDueInValid
            } else if (immediateSelected && dueIn != null && dueIn == 0) {
                _dueInData.value = true
                true
            } else if (!(immediateSelected || customSelected) && dueIn != null && dueIn == -1) {
                _dueInData.value = true
                true
            } else {
                _dueInData.value = false
                false
            }
        }

        private fun focusEditText(editText: EditText) {
            editText.isActivated = true
            editText.isPressed = true
            editText.requestFocus()
            editText.setSelection(editText.text.length)
        }

        private fun showKeyboard(view: View) {
            KeyboardUtils.showKeyboard(view.context, view)
        }

        /**
         * Focus and keyboard are posted to the view's queue, so they run after the current event
         * has been handled.
         */
        fun updateKeyboard(checked: Boolean, view: View) {
            if (checked) {
                if (view is EditText) {
                    view.post { focusEditText(view) }
                }
                view.post { showKeyboard(view) }
            } else {
                KeyboardUtils.hideKeyboard(view.context, view)
            }
        }

        /**
         * Immediate wins if both flags were somehow set. Example: custom with text "1000" gives
         * null, and with nothing selected it gives -1.
         */
        fun computeDueIn(): Int? {
            return when {
                immediateSelected -> 0
                customSelected -> {
                    dueInText.toIntOrNull()?.let { if (it in 1..999) it else null }
                }
                !immediateSelected && !customSelected -> -1
                else -> null
            }
        }

        /**
         * Routes every full refresh, including the customSelected setter, through validate so the
         * OK button state follows.
         */
        override fun notifyChange() {
            super.notifyChange()
            validate()
        }
    }
}
