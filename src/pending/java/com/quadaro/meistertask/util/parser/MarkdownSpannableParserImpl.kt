/*
 * Converts text to rendered markdown after MeisterTagsParser classifies it, and is bound in
 * AppScope as the MarkdownSpannableParser. A plain result becomes the rendered text with no meta.
 * A detailed result renders its text, description and subtitle separately and carries the latter
 * two in a MarkdownSpannableMeta.
 */
package com.quadaro.meistertask.util.parser

import com.quadaro.meistertask.util.SpanMarkdownParser
import com.quadaro.shared.util.ParseResult
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import markdownparser.MarkdownSpannableParser
import markdownresult.MarkdownSpannableMeta
import markdownresult.MarkdownSpannableResult
import scope.AppScope

@ContributesBinding(AppScope::class)
class MarkdownSpannableParserImpl @Inject constructor(
    private val meisterTagsParser: MeisterTagsParser,
) : MarkdownSpannableParser {
    override suspend fun parseMarkdownToSpannable(text: String): MarkdownSpannableResult {
        return when (val result = meisterTagsParser.parse(text)) {
            is ParseResult.Plain -> {
                val markdown = SpanMarkdownParser.renderMarkdown(text = result.text)
                MarkdownSpannableResult(markdown, null)
            }
            is ParseResult.Detailed -> {
                val name = SpanMarkdownParser.renderMarkdown(result.text)
                val meisterTagNameData = SpanMarkdownParser.renderMarkdown(result.description)
                // A missing subtitle becomes an empty string rather than null. The meta takes the
                // subtitle first and the description second.
                val meisterTagNameDataText = result.subtitle?.let { SpanMarkdownParser.renderMarkdown(it) } ?: ""
                val meisterSpanableMeta = MarkdownSpannableMeta(meisterTagNameDataText, meisterTagNameData)

                MarkdownSpannableResult(name, meisterSpanableMeta)
            }
            else -> {
                // Any other ParseResult yields an empty result with no meta.
                MarkdownSpannableResult("", null)
            }
        }
    }
}
