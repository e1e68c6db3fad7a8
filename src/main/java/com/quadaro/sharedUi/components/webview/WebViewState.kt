/*
 * Keeps the observable state of one WebView screen: its content, current URL, navigation state,
 * error description, favicon, saved bundle and the attached WebView itself. Most of these are
 * Compose state, so readers recompose when they change. Errors go through a StateFlow exposed
 * read-only, and callJs turns the WebView's callback-based script evaluation into a suspending
 * call.
 */
package com.quadaro.sharedUi.components.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class WebViewState(webContent: WebContent) {
    private val url = mutableStateOf<String?>(null)

    private val webContent = mutableStateOf(webContent)
    private val navigationEvent = mutableStateOf<NavigationState>(NavigationState.Initial)
    private val errorDescription = mutableStateOf<String?>(null)
    private val favicon = mutableStateOf<Bitmap?>(null)
    /**
     * addError replaces the held value instead of adding to it, so the flow carries only the
     * latest error, and passing null clears it.
     */
    private val mutableErrors = MutableStateFlow<WebViewError?>(null)
    private val errors = mutableErrors.asStateFlow()

    fun getWebContent() = webContent.value
    fun getUrl() = url.value
    fun getNavigationEvent() = navigationEvent.value
    fun getErrorDescription() = errorDescription.value
    fun getErrors() = errors

    /**
     * This is a plain field rather than Compose state, so setting it does not trigger
     * recomposition.
     */
    private var savedState: Bundle? = null
    fun getSavedState() = savedState

    private val webView: MutableState<WebView?> = mutableStateOf(null)
    fun getWebView() = webView.value

    fun addError(webViewError: WebViewError?) {
        mutableErrors.update { webViewError }
    }

    // Evaluates the script on the main thread and suspends until the WebView returns the result.
    // Without an attached WebView the call keeps suspending.
    suspend fun callJs(script: String): String = withContext(Dispatchers.Main) {
        // The WebView is read once, when the call starts. A call that is already suspended without
        // a WebView does not resume when setWebView attaches one later. The result string handed
        // to the callback is what resumes the coroutine.
        suspendCancellableCoroutine { continuation ->
            webView.value?.evaluateJavascript(script, continuation::resume)
        }
    }

    fun setWebContent(value: WebContent) {
        webContent.value = value
    }

    fun setUrl(value: String?) {
        url.value = value
    }

    fun setNavigationEvent(value: NavigationState) {
        navigationEvent.value = value
    }

    fun setFavicon(bitmap: Bitmap?) {
        favicon.value = bitmap
    }

    fun setErrorDescription(value: String?) {
        errorDescription.value = value
    }

    fun setSavedState(bundle: Bundle?) {
        savedState = bundle
    }

    fun setWebView(value: WebView?) {
        webView.value = value
    }
}
