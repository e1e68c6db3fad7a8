/*
 * Turns markdown or HTML strings into styled text, either written straight into a TextView or
 * returned as a CharSequence. The markdown entry points first rewrite each "---" to "___" and then
 * pass the text to a fuller renderer instance that carries theme colors, link rewriting, emoji and
 * click handling. renderHtml uses a separate HTML-only instance. Both instances are built lazily
 * from the application context and shared by every caller. Any exception is passed to M6.q_2.a,
 * and the caller gets unrendered text back instead.
 */
package com.quadaro.meistertask.util

import Vc.x_2
import Wa.g_2
import android.content.Context
import android.os.Build
import android.widget.TextView
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.shared.util.extensions.applySpanFix
import com.quadaro.shared.util.markwon.emoji.EmojiPlugin
import com.quadaro.sharedUi.utils.ClickableMovementMethod
import java.util.regex.Pattern

object SpanMarkdownParser {
    /**
     * Each instance is built by its provider object below on first access, so the first render
     * pays the setup cost and later calls reuse the same instance.
     */
    private val markwonHtmlOnly by lazy(HtmlOnlyMarkwonProvider)
    private val markwon by lazy(FullMarkwonProvider)
    private val thematicBreakPattern by lazy(ThematicBreakPatternProvider)

    /**
     * Rewrites in place. Each match is replaced by text of the same length, so the matcher's
     * positions into the builder stay valid while it keeps scanning. Matches are found anywhere,
     * not only on their own line: "a---b" becomes "a___b", and "----" becomes "___-" because
     * scanning resumes after the third dash.
     */
    private fun replaceThematicBreaks(builder: StringBuilder) {
        val findResult = thematicBreakPattern.matcher(builder)
        while (findResult.find()) {
            val thematicBreakIndex = findResult.start()
            builder.replace(
                thematicBreakIndex,
                thematicBreakIndex + 3,
                "___",
            )
        }
    }

    @JvmStatic
    fun setMarkdownText(
        textView: TextView,
        markdown: String,
    ) {
        // If parsing or rendering throws, the view shows the original markdown, without the dash
        // rewrite.
        try {
            val builder = StringBuilder(markdown)
            replaceThematicBreaks(builder)
            markwon.e(textView, builder.toString())
        } catch (e: Exception) {
            M6.q_2.a(e)
            // Fallback to plain text if markdown rendering fails
            textView.text = markdown
        }
        // Runs after both the success path and the fallback path, on whatever text the view holds
        // at that point.
        textView.applySpanFix(textView.text, 3)
    }

    fun renderMarkdown(input: String): CharSequence {
        // Blank input such as "  " is returned as-is and never reaches the renderer.
        if (input.isBlank()) return input

        val processedInput =
            try {
                val builder = StringBuilder(input)
                replaceThematicBreaks(builder)
                builder.toString()
            } catch (e: Exception) {
                // A failure during the rewrite returns the untouched input.
                M6.q_2.a(e)
                return input
            }

        return try {
            val node = markwon.c(processedInput)
            markwon.d(node)
        } catch (e: Exception) {
            // A failure during rendering returns the rewritten text, so the caller may see "___"
            // where the input had "---".
            M6.q_2.a(e)
            processedInput
        }
    }

    /**
     * Renders [input] with the HTML-only Markwon instance.
     */
    fun renderHtml(input: String?): CharSequence? {
        // Null passes straight through as null, and a rendering failure returns the raw HTML
        // string.
        if (input == null) return null

        return try {
            val node = markwonHtmlOnly.c(input)
            markwonHtmlOnly.d(node)
        } catch (e: Exception) {
            M6.q_2.a(e)
            input
        }
    }

    /**
     * themePlugin registers this object for nodes of type x_2. Each visit only calls v() on the
     * visitor.
     */
    private object ThematicBreakVisitor : Wa.l_2.c_2<x_2> {
        override fun a(
            visitor: Wa.l_2,
            node: x_2,
        ) {
            visitThematicBreak(visitor, node)
        }

        fun visitThematicBreak(visitor: Wa.l_2, thematicBreak: x_2) {
            visitor.v()
        }
    }

    private object ThematicBreakPatternProvider : () -> Pattern {
        override fun invoke(): Pattern {
            // Literal three-dash pattern with no anchoring, so it also matches inside longer runs
            // of dashes or inside words.
            return Pattern.compile("---")
        }
    }

    /**
     * Uses the HTML plugin with the same X8 setup that FullMarkwonProvider applies, but leaves out
     * the theme, emoji and link handling.
     */
    private object HtmlOnlyMarkwonProvider : () -> Wa.e_2 {
        override fun invoke(): Wa.e_2 {
            val context = Meistertask.appContext()
            return Wa.e_2.b(context)
                .a(V8.a_2())
                .a(
                    cb.e_2.o {
                        configureHtmlOnlyPlugin(context, it)
                    },
                )
                .a(W8.b_2())
                .build()
        }

        private fun configureHtmlOnlyPlugin(context: Context, htmlPlugin: cb.e_2) {
            htmlPlugin.p(X8.b_2())
            htmlPlugin.m(X8.d_2(context))
        }
    }

    private object FullMarkwonProvider : () -> Wa.e_2 {
        override fun invoke(): Wa.e_2 {
            val context = Meistertask.appContext()
            return Wa.e_2.a(context)
                .a(io.noties.markwon.core.a_2.r())
                .a(ab.a_2.l())
                .a(
                    hb.p_2.m {
                        configureCorePlugins(it)
                    },
                )
                .a(bb.c_2.l(context))
                .a(
                    cb.e_2.o {
                        configureHtmlPlugin(context, it)
                    },
                ).a(nb.a_2.l(ClickableMovementMethod.getInstance()))
                .a(W8.b_2())
                .a(EmojiPlugin())
                .a(themePlugin(context))
                .build()
        }

        private fun configureCorePlugins(plugin: hb.p_2) {
            plugin.l(kb.a_2.d(true))
            plugin.l(mb.b_2.c())
        }

        private fun configureHtmlPlugin(context: Context, htmlPlugin: cb.e_2) {
            htmlPlugin.p(X8.b_2())
            htmlPlugin.m(X8.d_2(context))
        }

        /**
         * Supplies colors from app resources, the x_2 visitor, and a rewriter for link
         * destinations.
         */
        private fun themePlugin(context: Context) =
            object : Wa.a_2() {
                override fun a(builder: Xa.a_2.a_3) {
                    builder
                        .B(q0.a_2.c(context, R.color.markdown_code_text))
                        .E(q0.a_2.c(context, R.color.markdown_code_background))
                        .D(q0.a_2.c(context, R.color.markdown_block_quote))
                        .G(q0.a_2.c(context, R.color.markdown_link))
                        .F(0)
                }

                override fun c(builder: Wa.l_2.b_2) {
                    builder.b(x_2::class.java, ThematicBreakVisitor)
                }

                override fun k(builder: g_2.b_2) {
                    // Links without a scheme get one prepended
                    builder.j(
                        object : jb.a_2() {
                            override fun b(destination: String): String =
                                if (!destination.startsWith("http")) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        "http://$destination"
                                    } else {
                                        "https://$destination"
                                    }
                                } else {
                                    destination
                                }
                        },
                    )
                }
            }
    }
}
