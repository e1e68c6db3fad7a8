package watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that reports only the text after each change, as a String.
 */
abstract class SimpleTextWatcher : TextWatcher {
    abstract fun onTextChange(newValue: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onTextChange(s?.toString() ?: "")
    }
}
