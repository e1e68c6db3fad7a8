/*
 * Binds one personal checklist item to an editable row and writes user changes back to it.
 * Checkbox toggles are saved at once, but name edits are first held in pendingName by nameWatcher.
 * They are committed by saveName when the field loses focus or the keyboard's Done action fires.
 * Checking an item also sends a tracking event and a rating trigger, and a long press on an
 * unfocused row goes to the injected listener.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.Bindable
import checklist.ChecklistItemLongClickListener
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.shared.model.PersonalChecklistItem
import tracking.EventTracker
import tracking.ChecklistChangedEvent
import viewmodel2.MeisterModelViewModel

class PersonalChecklistItemViewModel(
    savedInstanceState: Bundle?,
    private val checklistItem: PersonalChecklistItem,
    private val checklistItemLongClickListener: ChecklistItemLongClickListener
) : MeisterModelViewModel<PersonalChecklistItem>(savedInstanceState) {

    /**
     * Edited text that differs from the stored name; null means there is no unsaved edit.
     */
    private var pendingName: String? = null

    /**
     * The Check Status
     */
    @Bindable
    fun isChecked(): Boolean {
        return checklistItem.isCompleted
    }

    /**
     * The Checklist name
     */
    @get:Bindable
    val name: String
        get() = checklistItem.name ?: ""

    /**
     * TextWatcher to safe name changes locally
     */
    val nameWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) { /* Unused */
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) { /* Unused */
            }

            override fun afterTextChanged(editable: Editable) {
                // Example: with stored name "Milk", typing "Milk2" sets pendingName to "Milk2",
                // and deleting back to "Milk" resets it to null, so leaving the field saves
                // nothing.
                pendingName = if (editable.toString() != name) editable.toString() else null
            }
        }

    val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus && pendingName != null) {
            saveName()
        }
    }

    val onLongClickListener = View.OnLongClickListener {
        when {
            // The item listener gets the long press only while the row isn't focused; while
            // editing, returning false leaves the press to the view's default handling.
            !it.hasFocus() -> {
                checklistItemLongClickListener.onItemLongClicked(checklistItem)
                true
            }
            else -> false
        }
    }

    val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveName()
        }
        // Done always calls saveName, and returning false lets the editor still run its own Done
        // handling.
        false
    }

    /**
     * Stores the completion state when the user toggles the checkbox.
     */
    val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                checklistItem.isCompleted = isChecked

                checklistItem.save()
                // Tracking and the rating trigger run only when an item is checked, not when it is
                // unchecked.
                if (isChecked) {
                    EventTracker.track(ChecklistChangedEvent())
                    Meistertask.ratingManager
                        .handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
                }
            }
        }

    /**
     * Helper to actually store data which is not bound directly
     */
    private fun saveName() {
        // A null or blank pending name is never written, so the item keeps its previous name.
        if (pendingName.isNullOrBlank()) {
            notifyPropertyChanged(130) // Resetting the name
        } else {
            checklistItem.name = pendingName
            checklistItem.save()
        }
    }
}
