package listener

import android.content.Context

/**
 * Receives the text of a dialog's input field once the user confirms it.
 */
fun interface InputEditedListener {
    fun onInputEdited(input: String, context: Context)
}
