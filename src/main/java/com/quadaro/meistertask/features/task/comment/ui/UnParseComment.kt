package com.quadaro.meistertask.features.task.comment.ui

import android.text.SpannableStringBuilder
import com.quadaro.meistertask.util.MarkdownParser

/** A mention or attachment as MeisterTagsParser.renderMentions shows it, e.g. `<person id="8">@Bob</person>`. */
private val shownTag = Regex("<(person|group) [^>]*>[^<]*</\\1>|<(all|here)/>|\\|\\|[^>|]*>\\d+//")

/**
 * The editor's form of a comment's shown text: each shown mention or attachment becomes the span
 * the editor inserts for it (as MeisterTagsParser.formatPersonMention does), which
 * MeisterTagsParser.parseComment stores as its tag again; the rest stays as it is. Null when the
 * text shows none.
 */
fun unParseComment(text: String): CharSequence? {
    if (!shownTag.containsMatchIn(text)) return null
    val editorText = SpannableStringBuilder()
    var end = 0
    for (tag in shownTag.findAll(text)) {
        editorText.append(text, end, tag.range.first).append(MarkdownParser.toCharSequence(tag.value) ?: tag.value)
        end = tag.range.last + 1
    }
    return editorText.append(text, end, text.length)
}
