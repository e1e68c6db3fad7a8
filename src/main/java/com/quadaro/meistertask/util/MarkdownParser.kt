/*
 * Turns markdown into styled text through two lazily built Markwon instances held by this
 * singleton. toCharSequence and setMarkdownText rewrite every "---" to "___" and then use the full
 * instance, which has images, tables, strikethrough, emoji and MarkwonConfigurator. renderMarkdown
 * skips the rewrite and uses the lighter instance. Failures go to ErrorReporter, and the caller
 * gets unstyled text instead of an exception.
 */
package com.quadaro.meistertask.util

import android.content.Context
import android.widget.TextView
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.util.extensions.linkifyText
import com.quadaro.shared.util.markwon.emoji.EmojiPlugin
import app.attachment.AttachmentMarkdownPlugin
import app.mentions.MentionSpanRenderer
import app.mentions.TagTextRenderer
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.gif.GifMediaDecoder
import io.noties.markwon.image.svg.SvgMediaDecoder
import io.noties.markwon.movement.MovementMethodPlugin
import markdown.render.MarkdownCorePlugin
import java.util.regex.Pattern

/**
 * Helper class for parsing and rendering markdown
 */
object MarkdownParser {

    /**
     * Has no core, image, table, strikethrough or emoji plugin, so MarkdownCorePlugin, the HTML
     * handlers and attachments alone decide what gets styled.
     */
    private val markwonHtmlOnly by lazy {
        val context = Meistertask.appContext
        Markwon.builderNoCore(context)
            .usePlugin(MarkdownCorePlugin())
            .usePlugin(HtmlPlugin.create { addHtmlRenderers(context, it) })
            .usePlugin(AttachmentMarkdownPlugin())
            .build()
    }

    private val markwon by lazy {
        val context = Meistertask.appContext
        Markwon.builder(context)
            .usePlugin(CorePlugin.create())
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(ImagesPlugin.create { addBasePlugins(it) })
            .usePlugin(TablePlugin.create(context))
            .usePlugin(HtmlPlugin.create { addHtmlRenderers(context, it) })
            .usePlugin(MovementMethodPlugin.create(SpanClickMovementMethod.getInstance()))
            .usePlugin(AttachmentMarkdownPlugin())
            .usePlugin(EmojiPlugin())
            .usePlugin(MarkwonConfigurator(context))
            .build()
    }

    const val maxDepth = 8

    private val patternThematicBreak: Pattern by lazy {
        Pattern.compile("---")
    }

    private fun addBasePlugins(plugin: ImagesPlugin) {
        plugin.addMediaDecoder(GifMediaDecoder.create(true))
        plugin.addMediaDecoder(SvgMediaDecoder.create())
    }

    private fun addHtmlRenderers(context: Context, htmlPlugin: HtmlPlugin) {
        htmlPlugin.emptyTagReplacement(TagTextRenderer())
        htmlPlugin.addHandler(MentionSpanRenderer(context))
    }

    /**
     * Swaps each "---" in place, anywhere in the text. The equal lengths keep match indices valid,
     * and "___" never matches again, so "a----b" becomes "a___-b". Under CommonMark a "---" line
     * below text is a heading underline, but "___" is not.
     */
    private fun replaceThematicBreaks(input: StringBuilder) {
        val matcher = patternThematicBreak.matcher(input)
        while (matcher.find()) {
            val start = matcher.start()
            input.replace(start, start + "---".length, "___")
        }
    }

    /**
     * Reading the lazy properties builds them now rather than on the first render.
     */
    @JvmStatic
    fun warmUp() {
        patternThematicBreak
        markwon
        markwonHtmlOnly
    }

    /**
     * Converts markdown string in a CharSequence
     */
    @JvmStatic
    @Synchronized
    fun toCharSequence(input: String?): CharSequence? {
        // Shares the object's lock with renderMarkdown, so those two never run at the same time.
        // Null and empty input both give null.
        if (input == null || input.isEmpty()) {
            return null
        }
        val formatted: String
        // If the rewrite fails, the raw input comes back; if parse or render fails, the rewritten
        // but unstyled text comes back.
        try {
            val inputBuilder = StringBuilder(input)
            replaceThematicBreaks(inputBuilder)
            formatted = inputBuilder.toString()
        } catch (e: Exception) {
            ErrorReporter.report(e)

            return input
        }
        return try {
            val node = markwon.parse(formatted)
            markwon.render(node)
        } catch (e: Exception) {
            ErrorReporter.report(e)

            formatted
        }
    }

    /**
     * Converts html back to CharSequence
     */
    @JvmStatic
    @Synchronized
    fun renderMarkdown(input: String?): CharSequence? {
        // Only null is rejected; an empty string still goes through the parser, and any failure
        // returns the input unchanged.
        if (input == null) {
            return null
        }
        return try {
            val node = markwonHtmlOnly.parse(input)
            markwonHtmlOnly.render(node)
        } catch (e: Exception) {
            ErrorReporter.report(e)

            input
        }
    }

    /**
     * Takes no lock and renders into the view with the full instance, or shows the raw markdown on
     * failure. Linkification then runs on whatever text the view holds in either case.
     */
    @JvmStatic
    fun setMarkdownText(textView: TextView, markdown: String) {
        try {
            val inputBuilder = StringBuilder(markdown)
            replaceThematicBreaks(inputBuilder)
            val formatted = inputBuilder.toString()
            markwon.setMarkdown(textView, formatted)
        } catch (e: Exception) {
            ErrorReporter.report(e)
            textView.text = markdown
        }
        textView.linkifyText(textView.text, 3)
    }
}
