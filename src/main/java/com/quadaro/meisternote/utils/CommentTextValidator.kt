package com.quadaro.meisternote.utils

/**
 * A comment needs some visible text before it is sent.
 */
object CommentTextValidator {
    fun validate(text: String) {
        require(text.isNotBlank()) { "Comment text is empty" }
    }
}
