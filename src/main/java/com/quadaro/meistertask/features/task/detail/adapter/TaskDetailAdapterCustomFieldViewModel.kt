/*
 * Backs one custom field row of a task detail screen through data binding. The static helpers
 * configure the bound views: the dropdown adapter, the hint and a filter for number input.
 * Instance methods write edits through CustomFieldRepository in coroutines on Dispatchers.IO. A
 * blank entry deletes the stored field, and any other entry updates the field or creates a new
 * one. Local tasks use the WithoutChangeEntry save and delete variants, and onStop writes their
 * original value back.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.view.BindingAdapters
import com.quadaro.meistertask.view.FocusControlEditText
import com.quadaro.meistertask.view.adapter.viewmodels.ToggleViewModel
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.model.CustomFieldValue
import com.quadaro.shared.model.DropdownItem
import com.quadaro.shared.repository.CustomFieldRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * A null customFieldValue turns every setter into a no-op and makes the getters fall back to empty
 * lists, false or null.
 */
class TaskDetailAdapterCustomFieldViewModel(
    savedInstanceState: Bundle?,
    private val taskId: Long,
    private val customFieldValue: CustomFieldValue?,
    private val customFieldRepository: CustomFieldRepository = CustomFieldRepository.getInstance(),
) : ToggleViewModel(savedInstanceState) {

    companion object {
        private fun resetPaddingEnd(dropdownTextView: AutoCompleteTextView) {
            dropdownTextView.setPadding(
                0,
                0,
                dropdownTextView.paddingEnd,
                0,
            )
        }

        private fun resetEndIconMode(textInputLayout: TextInputLayout) {
            textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        }

        @SuppressLint("WrongConstant")
        @JvmStatic
        fun setupDropdown(dropdownTextView: AutoCompleteTextView, viewModel: TaskDetailAdapterCustomFieldViewModel) {
            if (!viewModel.isDropdown()) return

            // Only the end padding is kept.
            dropdownTextView.post {
                resetPaddingEnd(dropdownTextView)
            }

            // For a disabled field the end icon is removed from the grandparent TextInputLayout
            // and no adapter is attached, so no list can be picked. If the grandparent is not a
            // TextInputLayout, the safe cast skips the icon change.
            if (!viewModel.enabled) {
                (dropdownTextView.parent?.parent as? TextInputLayout)?.let { layout -> layout.post {
                    resetEndIconMode(layout)
                } }
                return
            }

            val context = dropdownTextView.context
            val dropDownValues = viewModel.dropdownItems
            val currentValue = viewModel.fieldValue

            // The current value is passed in so the adapter can mark the item that is already
            // chosen.
            val customAdapter = TaskDetailCustomFieldDropDownAdapter(
                context,
                listOfDropDownItems = dropDownValues,
                selectedValue = currentValue,
            )
            dropdownTextView.setAdapter(customAdapter)
            customAdapter.setListener(object :
                    TaskDetailCustomFieldDropDownAdapter.OnItemSelectionListener {
                // displayText is notified right away, while setDropdownItem itself finishes in the
                // background.
                override fun onSelected(dropdownItem: DropdownItem?, position: Int) {
                    dropdownTextView.dismissDropDown()
                    viewModel.setDropdownItem(dropdownItem)
                    viewModel.notifyPropertyChanged(BR.displayText)
                }

                // Clearing runs through unSelectDropDown, which deletes the stored field rather
                // than saving an empty value.
                override fun onDeselected() {
                    viewModel.unSelectDropDown()
                    viewModel.notifyPropertyChanged(BR.displayText)
                    dropdownTextView.dismissDropDown()
                }
            })
        }

        @JvmStatic
        fun setHint(editText: FocusControlEditText, description: String?, enabled: Boolean) {
            // TextUtils.isEmpty treats null as empty, so a missing description also gets the
            // editable or read-only hint.
            if (TextUtils.isEmpty(description)) {
                editText.hint = editText.resources.getString(
                    if (enabled) {
                        R.string.custom_field_hint_editable
                    } else {
                        R.string.custom_field_hint_read_only
                    },
                )
            } else {
                editText.setHint(description)
            }
        }

        /*
         * For number input: a trailing comma is replaced by a dot, and a trailing character that is
         * neither a digit nor a dot leads to the text being shortened by one character.
         */
        @JvmStatic
        fun setDigitsOnlyWatcher(focusControlEditText: FocusControlEditText, enabled: Boolean) {
            if (enabled) {
                focusControlEditText.setDigitsOnlyTextWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    // Examples: "12," becomes "12.", "12a" becomes "12", and a lone "-" is left
                    // alone. The comma case replaces every comma in the text, so a pasted "1,5,"
                    // becomes "1.5.".
                    override fun afterTextChanged(s: Editable?) {
                        if (s.isNullOrEmpty()) return
                        val string = s.toString()
                        val lastChar = string.last().toString()
                        val isDigit = string.last().isDigit()

                        if (lastChar == ",") {
                            val new = string.replace(",", ".")
                            focusControlEditText.text =
                                SpannableStringBuilder(new)
                            // Setting new text moves the cursor, so it is put back at the end to
                            // keep typing in place.
                            focusControlEditText.setSelection(new.length)
                        } else if (string == "-") {
                            // a lone minus sign is waiting for more digits
                        } else if (!isDigit && lastChar != ".") {
                            val new = string.dropLast(1)
                            focusControlEditText.text =
                                SpannableStringBuilder(new)
                            // Move the cursor to the end of the text.
                            focusControlEditText.setSelection(focusControlEditText.text.toString().length)
                        }
                    }
                })
            } else {
                // Disabled fields lose the filter, so read-only text is never rewritten.
                focusControlEditText.removeDigitsOnlyWatcher()
            }
        }
    }

    /**
     * Starts as the model's value. It is reset only by setInitialValue, not by the save methods.
     */
    private var value: String? = customFieldValue?.value

    /**
     * Task ids below -1 count as local. Each save and delete below picks its repository call based
     * on this.
     */
    private val isLocalTask: Boolean = taskId < -1

    /**
     * The baseline that hasValueChanged compares against and that onStop restores for local tasks.
     */
    private var originalValue: String? = value

    private var hasFocus: Boolean = false

    /**
     * The restore goes through setCustomFieldValue. A null or blank original therefore deletes the
     * stored field, and an unchanged one saves nothing.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (isLocalTask) {
            // For local tasks, the value the field had initially is written back.
            setCustomFieldValue(originalValue)
        }
    }

    /**
     * The setters change customFieldValue.value directly, so any saved edit makes this true until
     * setInitialValue moves the baseline.
     */
    fun hasValueChanged(): Boolean = customFieldValue?.value != originalValue

    fun isDropdown(): Boolean = customFieldValue?.fieldType == CustomFieldType.FieldType.DROPDOWN.value

    fun isNumber(): Boolean = customFieldValue?.fieldType == CustomFieldType.FieldType.NUMBER.value

    val dropdownItems: List<DropdownItem>
        get() = customFieldValue?.dropdownItems ?: listOf()

    val fieldValue: String?
        get() = customFieldValue?.value

    val description: String?
        get() = customFieldValue?.description

    /**
     * Order of checks: a disabled field with no description shows the read-only hint, then the
     * value, then the description. For example, an enabled field with a null value and description
     * "Budget" shows "Budget".
     */
    val displayText: String?
        get() {
            if (!enabled) {
                if (customFieldValue?.description.isNullOrEmpty()) {
                    return Meistertask.appContext.getString(R.string.custom_field_hint_read_only)
                }
            }

            customFieldValue?.value?.let {
                return it
            }

            return customFieldValue?.description
        }

    val isNotLastEntry: Boolean
        get() {
            // A null model or null lastEntry counts as not last.
            return !(customFieldValue?.lastEntry ?: false)
        }

    /**
     * The model value is cleared first, so displayText stops showing the item. The stored entity
     * is then loaded by its id and deleted, with false passed for local tasks.
     */
    private fun unSelectDropDown() = launch(Dispatchers.IO) {
        val id = customFieldValue ?: return@launch
        id.value = null
        val customField =
            id.customFieldId?.let { customFieldRepository.loadById(it) }
        if (isLocalTask) {
            customField?.deleteWithoutChangeEntry(false)
        } else {
            customField?.delete()
        }
    }

    /**
     * Moves both the working value and the baseline, so hasValueChanged starts over from here.
     */
    fun setInitialValue(stringValue: String?) {
        originalValue = stringValue
        value = stringValue
    }

    /**
     * Already runs inside an IO coroutine and launches another one. It looks up an existing field
     * by task and type and updates it. If none is found, it creates an entity tied to the model's
     * parent item. A missing type id is logged and nothing is written.
     */
    private fun saveChanges(updatedValue: String, value: CustomFieldValue) {
        launch(Dispatchers.IO) {
            val customFieldTypeId = value.customFieldTypeId
            if (customFieldTypeId == null) {
                Logger.error("Custom Field Type ID was null! $value")
                return@launch
            }

            val customField = customFieldRepository.getCustomFieldByType(taskId, customFieldTypeId)
            if (customField != null) {
                customField.value = updatedValue

                if (isLocalTask) {
                    customField.saveWithoutChangeEntry(true)
                } else {
                    customField.save()
                }
            } else {
                customFieldRepository.createEntity().apply {
                    this.customFieldTypeId = value.customFieldTypeId
                    parentItemId = value.customFieldItemId
                    parentItemType = value.customFieldItemType
                    this.value = updatedValue
                    if (isLocalTask) {
                        saveWithoutChangeEntry(true)
                    } else {
                        save()
                    }
                }
            }
        }
    }

    fun setCustomFieldValue(text: String?) = launch(Dispatchers.IO) {
        val id = customFieldValue ?: return@launch
        val customField = id.customFieldId?.let { customFieldRepository.loadById(it) }

        // A whitespace-only entry such as "   " counts as blank. It deletes the field and leaves
        // the model value as "".
        if (text == null || text.trim().isEmpty()) {
            // Delete custom field
            if (isLocalTask) {
                customField?.deleteWithoutChangeEntry()
            } else {
                customField?.delete()
            }
            id.value = ""
        } else {
            if (isNumber() && text.toDoubleOrNull() == null) {
                notifyPropertyChanged(BR.customFieldValue)
                return@launch
            }

            // Text equal to the current model value is skipped, which avoids a repository write.
            if (text != id.value) {
                id.value = text
                saveChanges(text, id)
            }
        }
    }

    /**
     * A null item is ignored. The model keeps the item's name for display, but the saved value is
     * the item's remoteId as a string, and an item with the same name is not saved again.
     */
    fun setDropdownItem(dropdownItem: DropdownItem?) = launch(Dispatchers.IO) {
        val id = customFieldValue ?: return@launch
        dropdownItem?.run {
            if (id.value != name) {
                id.value = name
                saveChanges(remoteId.toString(), id)
            }
        }
    }

    /**
     * Returning false does not consume the action, so the IME's default handling for the key still
     * runs.
     */
    val editorActionListener =
        // Only save if "done" has been clicked.
        TextView.OnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setCustomFieldValue(view.text.toString())
            }
            return@OnEditorActionListener false
        }

    /**
     * Each read of this property builds a new listener. When focus is lost, arrow-key movement is
     * turned back on for the TextView.
     */
    val focusChangeListener: View.OnFocusChangeListener
        get() = View.OnFocusChangeListener { view, hasFocus ->
            this.hasFocus = hasFocus

            if (!hasFocus) {
                BindingAdapters.setArrowKeyMovement(view as TextView, true)
            }
        }
}
