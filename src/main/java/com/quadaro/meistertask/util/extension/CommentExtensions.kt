/*
 * Lazily fills a comment's formatted text by rendering mentions from its raw text, saving it once,
 * then returning it.
 */
package com.quadaro.meistertask.util.extension

import com.quadaro.meistertask.util.parser.MeisterTagsParser
import com.quadaro.shared.model.Comment

val Comment.formattedTextOrParse: String?
    get() {
        val result = formattedText
        if (result.isNullOrEmpty()) {
            formattedText = MeisterTagsParser.renderMentions(text)
            saveWithoutChangeEntry(false)
        }
        return formattedText
    }
