/*
 * Backs one personal checklist row, which is either an existing item or an add row built from an
 * AddPersonalChecklistItem placeholder; for an add row, init creates a new entity. The text
 * watcher records a pending name whenever the field differs from the stored name.
 * saveChecklistEntry writes that name when the Done key or onAddClick fires, or on focus loss for
 * existing items only. Checkbox taps save completion directly, and long clicks on an unfocused
 * existing row go to the listener.
 */
package com.quadaro.meistertask.viewmodel.adapter

import android.content.Context
import android.databinding.Bindable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import com.quadaro.meistertask.view.interfaces.OnChecklistItemLongClickedListener
import com.quadaro.shared.model.AddPersonalChecklistItem
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.mvvm.viewmodel.ViewModel
import com.quadaro.shared.util.DateUtil

/**
 * ViewModel for a ChecklistItemCell.
 */
class PersonalChecklistItemViewModel(savedInstanceState: Bundle?,
                                     checklistItem: PersonalChecklistItem,
                                     isNewChecklistItem: Boolean,
                                     val mContext: Context,
                                     val mOnChecklistItemLongClickedListener: OnChecklistItemLongClickedListener)
    : ViewModel(savedInstanceState) {

    /**
     * True when the passed item is an AddPersonalChecklistItem; it blocks saving on blur and turns
     * off long click.
     */
    private val mIsNewChecklistItem: Boolean
    private val mChecklistItem: PersonalChecklistItem
    /**
     * Pending edited text, or null when the field matches the stored name.
     */
    private var mChangedName: String? = null

    /**
     * True if the entry checkbox is checked.
     */
    //region Data Binding ViewModel
    @Bindable
    var isChecked: Boolean = false
        get() = mChecklistItem.isCompleted
        set(value) {
            field = value
        }

    @Bindable
    var isNewChecklistItem: Boolean = false
        get() = mIsNewChecklistItem
        set(value) {
            field = value
        }

    /**
     * Returns an empty string when the item has no name, which is what afterTextChanged compares
     * against.
     */
    @Bindable
    var name = ""
        get() = mChecklistItem.name ?: ""
        set(value) {
            field = value
        }

    @Bindable
    val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Example: with a stored name of Milk, typing Milk2 sets the pending name, and
                // deleting back to Milk resets it to null, so nothing is saved.
                if (editable.toString() != name) {
                    mChangedName = editable.toString()
                } else {
                    mChangedName = null
                }
            }
        }

    @Bindable
    val focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && mChangedName != null && !mIsNewChecklistItem) {
                saveChecklistEntry()
            }
        }

    @Bindable
    val onLongClickListener: View.OnLongClickListener = View.OnLongClickListener { view ->
            if (view.hasFocus() || mIsNewChecklistItem) {
                return@OnLongClickListener false
            } else {
                mOnChecklistItemLongClickedListener.checklistItemLongClicked(mChecklistItem)
                return@OnLongClickListener true
            }
        }

    @Bindable
    val onEditorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveChecklistEntry()
            }
            // Returning false lets the TextView still run its own Done handling.
            false
        }

    @Bindable
    val checkedChangeListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                mChecklistItem.isCompleted = isChecked
                mChecklistItem.save()
            }
        }
    //endregion

    fun onAddClick(view: View) {
        saveChecklistEntry()
    }

    private fun saveChecklistEntry() {
        // Blank input such as spaces trims to empty and is not saved.
        if (mChangedName != null && !mChangedName!!.trim().isEmpty()) {
            if (mIsNewChecklistItem) {
                // Add the updatedAt and createdAt date
                mChecklistItem.createdAt = DateUtil.currentTs()
                mChecklistItem.updatedAt = DateUtil.currentTs()
            }

            // The saved name keeps its original spacing; trimming is used only for the blank
            // check.
            mChecklistItem.name = mChangedName!!
            mChecklistItem.save()
        } else {
            // Refresh the bound name so a blank edit is discarded
            notifyPropertyChanged(82)
        }
    }

    init {
        mIsNewChecklistItem = checklistItem is AddPersonalChecklistItem
        // The new entity is chosen by the constructor flag, while mIsNewChecklistItem comes from
        // the item's type; a null from createEntity throws here.
        mChecklistItem = if (isNewChecklistItem) BaseMeisterModel.createEntity(PersonalChecklistItem::class.java)!! else checklistItem
    }
}
