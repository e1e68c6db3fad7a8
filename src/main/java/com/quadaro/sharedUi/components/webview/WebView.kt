/*
 * Hosts a platform WebView inside Compose. rememberWebViewState and rememberWebViewNavigator keep
 * the state and the navigator across recompositions. WebView creates the view once and hands it to
 * the state, then reads it back from the state to wire back presses, navigator events and loads.
 * The clients set at creation write page start, progress, finish, favicon and errors into the
 * state and the navigator, and errors also reach onError.
 */
package com.quadaro.sharedUi.components.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * What a [WebViewState] shows.
 */
sealed interface WebContent {
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent
}

/**
 * The loading progress of the page a [WebViewState] shows.
 */
sealed interface NavigationState {
    data object Initial : NavigationState
    /**
     * Progress runs from 0 to 1: the chrome client's percent divided by 100, so 45 becomes 0.45.
     */
    data class Loading(val progress: Float) : NavigationState
    data object Finished : NavigationState
}

/**
 * A failed load: the URL of the failed request and the platform's description.
 */
data class WebViewError(val url: Uri?, val description: String?)

/**
 * Keyed on url and headers: changing either builds a new WebViewState, while the same pair keeps
 * the existing one.
 */
@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()): WebViewState =
    remember(url, additionalHttpHeaders) { WebViewState(WebContent.Url(url, additionalHttpHeaders)) }

@Composable
fun rememberWebViewNavigator(): WebViewNavigator {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the composition's coroutine scope, so the navigator lasts as long as this call
    // site.
    return remember(coroutineScope) { WebViewNavigator(coroutineScope) }
}

/**
 * A platform web view that loads [state]'s content, reports its loading progress and errors to
 * [state] and [navigator], and runs [navigator]'s navigation events. [onCreated] sets the view up
 * before its first load.
 */
@Composable
fun WebView(
    state: WebViewState,
    captureBackPresses: Boolean,
    modifier: Modifier,
    isZoomEnabled: Boolean,
    navigator: WebViewNavigator,
    onError: (WebViewError) -> Unit,
    onCreated: android.webkit.WebView.() -> Unit,
) {
    // Null until the factory below has created the view and stored it through setWebView; until
    // then neither effect is started.
    val webView = state.getWebView()

    // Back presses are taken only while capture is asked for and the page has history to go back
    // to; otherwise other handlers get them.
    BackHandler(captureBackPresses && webView?.canGoBack() == true) {
        webView?.goBack()
    }

    if (webView != null) {
        // Runs the navigator's event handling while this view and this navigator stay the same; a
        // new one of either restarts it.
        LaunchedEffect(webView, navigator) {
            with(navigator) { webView.handleNavigationEvents() }
        }
        // Keyed on the content, so a new URL or header map loads again; because Url is a data
        // class, an equal Url does not.
        LaunchedEffect(webView, state.getWebContent()) {
            when (val content = state.getWebContent()) {
                is WebContent.Url -> webView.loadUrl(content.url, content.additionalHttpHeaders)
            }
        }
    }

    AndroidView(
        factory = { context ->
            android.webkit.WebView(context).apply {
                // Runs before zoom and the two clients are set, so any client or zoom setting made
                // in onCreated is replaced.
                onCreated()
                settings.setSupportZoom(isZoomEnabled)
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                        navigator.setLoading(true)
                        navigator.setHasError(false)
                        state.setNavigationEvent(NavigationState.Loading(0f))
                        state.setUrl(url)
                        state.setFavicon(favicon)
                    }

                    override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                        navigator.setLoading(false)
                        state.setNavigationEvent(NavigationState.Finished)
                    }

                    override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest?, error: WebResourceError?) {
                        val webViewError = WebViewError(request?.url, error?.description?.toString())
                        navigator.setHasError(true)
                        state.setErrorDescription(webViewError.description)
                        state.addError(webViewError)
                        onError(webViewError)
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                        // Progress that arrives after onPageFinished would turn Finished back into
                        // Loading, so it is ignored; the next onPageStarted sets Loading again.
                        if (state.getNavigationEvent() !is NavigationState.Finished) {
                            state.setNavigationEvent(NavigationState.Loading(newProgress / 100f))
                        }
                    }

                    override fun onReceivedIcon(view: android.webkit.WebView, icon: Bitmap?) {
                        state.setFavicon(icon)
                    }
                }
            }.also { state.setWebView(it) }
        },
        modifier = modifier,
    )
}
