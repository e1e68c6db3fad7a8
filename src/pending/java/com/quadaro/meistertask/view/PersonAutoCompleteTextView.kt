package com.quadaro.meistertask.view

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import com.quadaro.meistertask.util.span.PersonChipSpan
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role

class PersonAutoCompleteTextView(context: Context, attrs: AttributeSet?) : AppCompatMultiAutoCompleteTextView(
    context,
    attrs
) {
    /**
     * Set while the watcher deletes chip text itself, so that edit does not trigger chip handling
     * again.
     */
    private var suppressChange = false
    private val spanWatcher = SpanDeletionWatcher()

    init {
        // remove the rest of a chip's text when part of it is deleted
        addTextChangedListener(spanWatcher)
        // move the cursor to the start when focused while empty
        setOnFocusChangeListener { focused, hasFocus -> onFocusChange(this, focused, hasFocus) }
        // Needed so taps reach the PersonChipMenuSpan clickable spans and open the chip menu.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun getPeopleFromSpannable(): List<Pair<Person, Role?>> {
        return text.getSpans(0, text.length, PersonChipSpan::class.java)
            .map { it.person to it.role }
    }

    suspend fun addPerson(person: Person, role: Role?) {
        // append a character for the new chip to cover
        val text = text.append('@')
        val currentSpans = text.getSpans(0, text.length, PersonChipSpan::class.java)
        // With no chip yet, the new chip covers the whole text, typed characters included. After
        // one chip over "@" and its comma, "@,@" gives range 2..3.
        val range = when (val span = currentSpans.maxByOrNull { text.getSpanEnd(it) }) {
            null -> Pair(0, text.length)
            else -> {
                // ignore the comma
                val spanStart = text.getSpanEnd(span) + 1
                val spanEnd = text.length
                spanStart to spanEnd
            }
        }

        // cover the new text with the chip and its menu span
        val personSpan = PersonChipSpan.createWithAvatar(person, this, role)
        val chipMenuSpan = PersonChipMenuSpan(text, personSpan)
        // Exclusive at both ends, so the comma appended later stays outside the chip.
        text.setSpan(personSpan, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(chipMenuSpan, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // on next loop, append a comma after the chip
        post { appendComma(text) }
    }

    private inner class SpanDeletionWatcher : TextWatcher {
        var pendingStart = -1
        var pendingEnd = -1

        override fun afterTextChanged(editable: Editable?) {
            if (suppressChange) return

            // Both ends are set only when a deletion ended exactly at a chip's end.
            if (pendingStart != -1 && pendingEnd != -1) {
                // delete the rest of the chip's text
                suppressChange = true
                // Offsets are taken after the deletion; for a single deleted character the -1
                // makes up for it. A chip over "jo@" at 0..3 loses '@' to backspace, then
                // delete(0, 2) clears "jo".
                text.delete(pendingStart, pendingEnd - 1)
                pendingStart = -1
                pendingEnd = -1
            }
            suppressChange = false
        }

        override fun beforeTextChanged(
            sequence: CharSequence?,
            after: Int,
            before: Int,
            count: Int
        ) {
            // Parameters are named off the usual order: after is the change start, before the
            // replaced length, count the inserted length.
            val deletionStart = after
            if (suppressChange ||
                deletionStart == 0 || // ignore changes at the very start of the text
                before <= count // only worry about cases when we're destroying more than we create
            ) return

            // Takes chips overlapping the text from the start up to the deletion's end.
            val spans = editableText.getSpans(0, deletionStart + before, PersonChipSpan::class.java)
            if (spans.isEmpty()) {
                return
            }

            for (span in spans.filter { editableText.getSpanEnd(it) == deletionStart + before }) {
                // remember the chip's end; if the deletion ends there, the whole chip
                // is removed afterwards
                pendingEnd = editableText.getSpanEnd(span)
                if (pendingEnd == deletionStart + before) {
                    pendingStart = editableText.getSpanStart(span)
                }
                onChipRemoved(span)
            }
        }

        override fun onTextChanged(
            text: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            if (suppressChange) return
        }

        // called for each chip touched by a deletion
        fun onChipRemoved(span: PersonChipSpan) {}
    }

    companion object {
        private fun onFocusChange(view: PersonAutoCompleteTextView, focused: View?, hasFocus: Boolean) {
            // Whitespace-only text counts as empty too.
            if (hasFocus && view.text.isNullOrBlank()) {
                view.post { moveCursorToStart(view) }
            }
        }

        private fun appendComma(text: Editable) {
            text.append(",")
        }

        private fun moveCursorToStart(view: PersonAutoCompleteTextView) {
            Selection.setSelection(view.text, 0)
        }
    }
}
