package com.quadaro.notes.features.editor.messageBus

import android.webkit.JavascriptInterface
import com.quadaro.meisternote.discussion.NoteDiscussion
import editor.bridge.EditorAction

/**
 *
 * A message bus bridge object designed for two-way communication between the Kotlin code and a JavaScript
 * environment running inside a [WebView]. It supports sending messages from Kotlin to JavaScript,
 * providing a token for authentication, receiving messages from JavaScript, and selecting
 * discussions and blocks in the editor.
 *
 * @property name The name of the bridge, used to identify it within the Android [WebView] context.
 */
interface MessageBusBridge {
    val name: String

    /**
     * Sends a list of [EditorAction] objects to the JavaScript environment for execution.
     * Each message's script will be evaluated in the JavaScript context of the associated [WebView].
     *
     * @param messages A list of [EditorAction] containing the scripts to be executed.
     */
    suspend fun sendMessages(messages: List<EditorAction>)

    /**
     * Retrieves an authentication token from the Login Manager.
     *
     * This function is annotated with [JavascriptInterface], allowing it to be called
     * from JavaScript running in a WebView. It retrieves the authentication token and returns it as a string.
     * Helps with error handling by throwing an IllegalStateException if the token is missing.
     *
     * @return The authentication token as a string.
     *
     * @throws IllegalStateException If the authentication token is missing or null.
     */
    @JavascriptInterface
    fun getToken(): String
    /**
     * Takes the raw token; the implementation escapes and single-quotes it before building the
     * script.
     */
    suspend fun selectBlock(blockToken: String)
    /**
     * Takes the raw token; the implementation escapes and single-quotes it before building the
     * script.
     */
    suspend fun scrollToBlock(blockToken: String)
    /**
     * A null discussion still resets the visible status to active; only the scroll is skipped.
     */
    suspend fun setSelectedDiscussion(discussion: NoteDiscussion?)

    /**
     * Handles messages sent from the JavaScript code to the Android application.
     *
     * This function is annotated with [JavascriptInterface], indicating that it can be called
     * from JavaScript running in a WebView. It processes the incoming message by forwarding
     * the content to the `onMessageReceived` callback.
     *
     * @param event The message sent from JavaScript.
     */
    @JavascriptInterface
    fun onMessage(event: String)
}
