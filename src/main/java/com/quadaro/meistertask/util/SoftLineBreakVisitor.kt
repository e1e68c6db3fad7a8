/*
 * Makes each soft line break end the current line; MarkwonConfigurator registers it for the full
 * Markwon instance.
 */
package com.quadaro.meistertask.util

import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.SoftLineBreak

/**
 * Visitor for Markwon soft line breaks
 */
object SoftLineBreakVisitor : MarkwonVisitor.NodeVisitor<SoftLineBreak> {
    override fun visit(visitor: MarkwonVisitor, softLineBreak: SoftLineBreak) {
        visitor.ensureNewLine()
    }
}
