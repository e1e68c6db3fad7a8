package com.quadaro.meistertask.features.task.label.ui

import android.widget.EditText
import core.common.base.util.KeyboardUtil

class ShowKeyboardRunnable(private val editText: EditText) : Runnable {
    override fun run() {
        // Focus is taken first so the keyboard opens for this field.
        editText.requestFocus()
        KeyboardUtil.showKeyboard(editText.context, editText)
    }
}
