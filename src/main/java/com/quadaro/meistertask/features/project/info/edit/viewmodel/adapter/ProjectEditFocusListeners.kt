package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter

import android.view.View

/** Hands the name field's focus changes to its row, which stores a changed name once the field loses focus. */
class NameFocusListener(private val viewModel: ProjectEditSentenceViewModel) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = viewModel.onNameFocusChanged(view, hasFocus)
}

/** Hands the notes field's focus changes to its row, which stores changed notes once the field loses focus. */
class NotesFocusListener(private val viewModel: ProjectEditSentenceViewModel) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = viewModel.onNotesFocusChanged(view, hasFocus)
}
