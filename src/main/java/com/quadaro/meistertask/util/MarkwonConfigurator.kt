/*
 * Tunes the full Markwon instance of MarkdownParser. Image destinations pass through
 * LinkDestinationResolver, and link, code and thematic-break colours come from app resources. Soft
 * line breaks are handed to SoftLineBreakVisitor.
 */
package com.quadaro.meistertask.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.R
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.SoftLineBreak

/**
 * Markwon configurator. Used for adding additional functionality to markwon parsing
 *
 * @param context Inject context for parsing
 */
class MarkwonConfigurator(private val context: Context) : AbstractMarkwonPlugin() {

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.imageDestinationProcessor(LinkDestinationResolver())
    }

    /**
     * headingBreakHeight(0) sets the height of the rule Markwon draws under level one and two
     * headings to zero.
     */
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.linkColor(ContextCompat.getColor(context, R.color.markdown_link))
            .codeBackgroundColor(ContextCompat.getColor(context, R.color.markdown_code_background))
            .codeTextColor(ContextCompat.getColor(context, R.color.markdown_code_text))
            .thematicBreakColor(ContextCompat.getColor(context, R.color.markdown_thematic_break))
            .headingBreakHeight(0)
    }

    /**
     * With SoftLineBreakVisitor in place of the default handling, a single newline in the source
     * starts a new line instead of rendering as a space.
     */
    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(SoftLineBreak::class.java, SoftLineBreakVisitor)
    }
}
