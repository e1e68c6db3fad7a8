/*
 * Connects the editor to its page inside a web view in both directions. Outgoing commands become
 * script strings of the form mnApp.name(argument) and run through the web view state, with the
 * result logged. Incoming calls arrive through JavaScript interface methods, which return the
 * login token or pass raw event strings to the callback.
 */
package com.quadaro.notes.features.editor.messageBus

import android.webkit.JavascriptInterface
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.shared.util.LoginManager
import com.quadaro.sharedUi.components.webview.WebViewState
import editor.bridge.EditorAction
import logging.Logger

class MessageBusBridgeImpl(
    private val webState: WebViewState,
    private val onMessageReceived: (String) -> Unit,
    private val loginManager: LoginManager,
) : MessageBusBridge {
    override val name: String = "android"

    private val logger = Logger.tag("Editor")

    override suspend fun sendMessages(messages: List<EditorAction>) {
        messages.forEach { msg ->
            val result = webState.callJs(msg.script)
            logger.log("Executed script: ${msg.script} with result $result")
        }
    }

    override suspend fun setSelectedDiscussion(discussion: NoteDiscussion?) {
        // The value carries its own single quotes, so it reaches JavaScript as a string literal. A
        // null discussion counts as active.
        val status = if (discussion?.isResolved == true) "'RESOLVED'" else "'ACTIVE'"
        callJs(JsFunction.STATUS, status)
        // Passed without quotes. For a null discussion, toString yields the text null, which is
        // not blank, so JavaScript receives a null argument.
        callJs(JsFunction.SELECT_DISCUSSION, discussion?.id.toString())
        discussion?.scopeId?.let {
            scrollToBlock(it)
        }
    }

    override suspend fun selectBlock(blockToken: String) {
        // Backslashes are escaped before quotes, because the reverse order would double each added
        // backslash. For example, a'b becomes 'a\'b'.
        callJs(JsFunction.SELECT_BLOCK, "'${blockToken.replace("\\", "\\\\").replace("'", "\\'")}'")
    }

    override suspend fun scrollToBlock(blockToken: String) {
        callJs(JsFunction.SCROLL_TO, "'${blockToken.replace("\\", "\\\\").replace("'", "\\'")}'")
    }

    private suspend fun callJs(function: JsFunction, data: String?) {
        // Null or blank arguments skip the call entirely.
        if (data.isNullOrBlank()) return
        val callFunc = "mnApp.${function.jsName}($data)"
        logger.log("Running JS script $callFunc")
        val result = webState.callJs(callFunc)
        logger.log("$function is called with result: $result")
    }

    /**
     * Throws IllegalStateException when no token is available.
     */
    @JavascriptInterface
    override fun getToken(): String = loginManager.getAuthToken() ?: error("Auth token is missing")

    @JavascriptInterface
    override fun onMessage(event: String) {
        logger.log("onMessageReceived with event: $event")
        onMessageReceived(event)
    }
}
