package com.quadaro.shared.util.markwon.emoji

import F9.l_2
import hb.g_2
import hb.z_2
import ib.d_2

class EmojiPlugin : F9.a_2() {

    companion object

    override fun f(builder: d_2.b_2) {
        builder.g(EmojiDelimiterProcessor())
    }

    override fun k(builder: l_2.b_2) {
        builder.b(EmojiNode::class.java, EmojiNodeRenderer)
    }

    private class EmojiDelimiterProcessor : kb.a_2 {

        override fun b(): Char = ':'

        override fun e(): Char = ':'

        override fun d(): Int = 1

        /**
         * At least one colon is needed on each side, and exactly one is used; returning 0 leaves
         * the colons as plain text.
         */
        override fun a(opener: kb.b_2, closer: kb.b_2): Int = if (opener.length() >= d() && closer.length() >= d()) d() else 0

        override fun c(opener: z_2, closer: z_2, delimiterUse: Int) {
            val emojiNode = EmojiNode()
            var node = opener.e()
            while (node != null && node !== closer) {
                val next = node.e()
                if (node is z_2) {
                    val emoji = node.m()
                    // Unknown aliases, and any alias looked up before MeisterEmoji is initialized,
                    // keep their colons so the text reads as typed.
                    val literal = MeisterEmoji.unicodeFor(emoji) ?: ":$emoji:"
                    node.n(literal)
                }
                emojiNode.b(node)
                node = next
            }
            opener.h(emojiNode)
        }
    }

    class EmojiNode : g_2()

    private object EmojiNodeRenderer : l_2.c_2<EmojiNode> {
        override fun a(visitor: l_2, attachmentTag: EmojiNode) {
            visitor.C(attachmentTag)
        }
    }
}
