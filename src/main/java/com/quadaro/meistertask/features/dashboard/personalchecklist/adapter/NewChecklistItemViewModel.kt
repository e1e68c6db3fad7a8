/*
 * Backs the row where a new checklist item is typed. Pressing Done on the keyboard, or calling
 * submit directly, passes the current name to the optional callback. It then clears the name,
 * tells data binding that it changed and hides the keyboard.
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist.adapter

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.quadaro.meisterkit.utils.KeyboardUtils

class NewChecklistItemViewModel(private val onCreateNewPersonalChecklistItem: ((name: String) -> Unit)?) : BaseObservable() {

    var name: String = ""

    val editorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event -> handleEditorAction(v, actionId, event) }

    private fun handleEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit(view)
        }

        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after a submit.
        return false
    }

    fun submit(view: View) {
        onCreateNewPersonalChecklistItem?.invoke(name)
        name = ""
        // data binding field id of the bound property
        notifyPropertyChanged(130)

        KeyboardUtils.hideKeyboard(view.context, view)
    }
}
