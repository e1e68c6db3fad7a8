/*
 * Text field for comments with mentions, built on Spyglass's MentionsEditText, that also serves as
 * its own query-token receiver. Typed queries go to a host-supplied HostQueryTokenReceiver, and
 * any non-empty result is pushed to onSuggestionsLoaded. The insert methods format a tag through
 * MeisterTagsParser and replace the word-token at the cursor with it. While the field is
 * unfocused, a tap on an AttachmentClickableSpan calls onAttachmentMentionClick instead of
 * starting an edit. parsedText runs the mentions text back through the parser.
 */
package com.quadaro.meistertask.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import app.attachment.AttachmentClickableSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.quadaro.meistertask.util.FontUtils
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import com.quadaro.shared.util.extensions.insertMentionToken

class MeisterSocialEditText(context: Context, attrs: AttributeSet?) : MentionsEditText(context, attrs), QueryTokenReceiver {

    /**
     * Holds the input type saved by setInputDisabled(true) so that setInputDisabled(false) can
     * restore it; it keeps its initial value until the first disable.
     */
    private var savedInputType: Int = 0x01
    var onAttachmentMentionClick: ((Long) -> Unit)? = null

    /**
     * Runs during construction so the tokenizer, query receiver and span config are in place
     * before any text or query arrives.
     */
    init {
        configureMentions()
    }

    /**
     * Makes the keyboard pick up text replaced via setText; it does nothing if the service is not
     * an InputMethodManager.
     */
    private fun restartInput() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.restartInput(this)
    }

    /**
     * Maps a touch to a character offset: padding is subtracted to get content coordinates, then
     * scroll is added to get layout coordinates. For example, x=50 with paddingLeft 10 and scrollX
     * 0 gives layout x 40. Returns null before layout exists or when the tap lands past the last
     * character.
     */
    private fun getMentionSpanAt(event: MotionEvent): AttachmentClickableSpan? {
        val layout: Layout = layout ?: return null
        val x: Int = event.x.toInt()
        val y: Int = event.y.toInt()
        val left: Int = x - totalPaddingLeft
        val top: Int = y - totalPaddingTop
        val right: Int = left + scrollX
        val bottom: Int = top + scrollY
        val line: Int = layout.getLineForVertical(bottom)
        val offset: Int = layout.getOffsetForHorizontal(line, right.toFloat())
        // An offset at the text length means the tap is beyond the final character, so no span is
        // reported there.
        if (text != null && offset >= text.length) {
            return null
        }
        return text.getSpans(offset, offset, AttachmentClickableSpan::class.java).firstOrNull()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only unfocused taps are intercepted, so a focused field keeps its normal cursor and
        // editing behaviour.
        if (!hasFocus()) {
            val span = getMentionSpanAt(event)
            // The event is consumed only on ACTION_UP over a span that carries an id; down and
            // move events still reach super.
            if (event.action == MotionEvent.ACTION_UP && span != null) {
                val attachmentId: Long? = span.attachmentId
                if (attachmentId != null) {
                    onAttachmentMentionClick?.invoke(attachmentId)
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }

    private fun configureMentions() {
        this.tokenizer = WordTokenizer(WordTokenizerConfig.Builder().build())
        this.setQueryTokenReceiver(this)
        this.setAvoidPrefixOnTap(true)

        this.typeface = FontUtils.provideTypeface()
        // Drops the default edit-text background drawable.
        this.background = null

        setMentionSpanConfig(MentionSpanConfig.Builder().build())
    }

    /**
     * Finds the token around the cursor with the tokenizer and replaces it with the formatted
     * mention. The cursor is then placed right after the mention, for example token 5..9 with a
     * 12-character mention gives cursor 17.
     */
    private fun insertMention(mentionSpan: CharSequence) {
        val textWrap = text as? MentionsEditable ?: MentionsEditable("")
        val editable = editableText
        val start = selectionStart
        val tokenizer = this.tokenizer
        // A missing tokenizer yields -1, which fails the range check below, so nothing is
        // inserted.
        val tokenStart = tokenizer?.findTokenStart(editable, start) ?: -1
        val tokenEnd = tokenizer?.findTokenEnd(editable, start) ?: -1

        // Replacement happens only for a non-empty token that lies inside the current text;
        // otherwise the call is silently skipped.
        if (tokenStart >= 0 && tokenStart < tokenEnd && tokenEnd <= editable.length) {
            val end = tokenStart + mentionSpan.length

            setText(textWrap.replace(tokenStart, tokenEnd, mentionSpan))

            // Deferred so the selection is applied after setText has finished, then the IME is
            // restarted to see the new text.
            this.post { setSelection(end) }
            restartInput()
        }
    }

    /**
     * With no selection (-1), nothing is saved, changed or restored. Disabling saves the current
     * inputType and applies raw type 0x80000; enabling restores the saved type, and the selection
     * captured beforehand is reapplied.
     */
    fun setInputDisabled(disable: Boolean) {
        val start = selectionStart
        val end = selectionEnd
        if (start != -1 && end != -1) {
            if (disable) {
                savedInputType = this.inputType
            }
            setRawInputType(if (disable) 0x80000 else savedInputType)
            setSelection(start, end)
        }
    }

    fun insertAttachmentMention(attachmentId: Long, attachmentName: String) {
        // A null format result aborts before insertMentionToken runs; after it, insertMention
        // replaces the token found at the cursor.
        val mention = MeisterTagsParser.formatAttachment(attachmentId, attachmentName) ?: return
        insertMentionToken()
        this.insertMention(mention)
    }

    fun insertMentionTag(mention: MeisterTag.MarkupTag) {
        // A null from the formatter returns early, so the call becomes a no-op; the group and
        // person variants below behave the same way.
        this.insertMention(MeisterTagsParser.formatGlobalMention(mention) ?: return)
    }

    fun insertGroupMention(groupId: Long, groupName: String, groupMembersCount: Int) {
        this.insertMention(MeisterTagsParser.formatGroupMention(groupId, groupName, groupMembersCount) ?: return)
    }

    fun insertPersonMention(personId: Long, personName: String) {
        this.insertMention(MeisterTagsParser.formatPersonMention(personId, personName) ?: return)
    }

    /**
     * Hook that receives person suggestions under the "persons" bucket; it does nothing by
     * default.
     */
    open fun onSuggestionsLoaded(result: SuggestionsResult, bucket: String) {

    }

    /**
     * Recomputed on every read from the current mentions text.
     */
    val parsedText: String
        get() = MeisterTagsParser.parseComment(getMentionsText())

    /**
     * Source of suggestions; while null, every query yields no suggestions.
     */
    var hostQueryTokenReceiver: HostQueryTokenReceiver? = null

    /**
     * Suggestions are handed over synchronously through onSuggestionsLoaded, and only when
     * non-empty, so the returned bucket list is always empty.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        val persons: List<Suggestible> = this.hostQueryTokenReceiver?.getSuggestions(queryToken) ?: emptyList()
        if (persons.isNotEmpty()) {
            onSuggestionsLoaded(SuggestionsResult(queryToken, persons), "persons")
        }

        return emptyList()
    }

    companion object {
        const val SPACING: Int = 8
    }

    /**
     * Implemented by the host to turn a query token into suggestible items.
     */
    interface HostQueryTokenReceiver {
        fun getSuggestions(token: QueryToken): List<Suggestible>
    }
}
