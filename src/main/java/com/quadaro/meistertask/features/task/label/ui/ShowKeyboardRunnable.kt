/*
 * Focuses an EditText and opens the soft keyboard on it when run, as LabelsFragment does by
 * posting it to the name field.
 */
package com.quadaro.meistertask.features.task.label.ui

import android.widget.EditText
import com.quadaro.meisterkit.utils.KeyboardUtils

class ShowKeyboardRunnable(private val editText: EditText) : Runnable {
    override fun run() {
        editText.requestFocus()
        KeyboardUtils.showKeyboard(editText.context, editText)
    }
}
