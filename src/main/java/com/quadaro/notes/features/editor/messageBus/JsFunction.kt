/*
 * Maps each editor command to the name of the JavaScript function it invokes on the page.
 */
package com.quadaro.notes.features.editor.messageBus

internal enum class JsFunction(val jsName: String) {
    STATUS("setVisibleDiscussionsByStatus"),
    SELECT_DISCUSSION("setSelectedDiscussion"),
    SCROLL_TO("scrollIntoView"),
    SELECT_BLOCK("setActiveBlock")
}
