/*
 * Queues navigation requests for a native WebView and replays them onto it. Each request is a
 * NavigationEvent emitted into a shared flow. handleNavigationEvents runs as an extension on the
 * target WebView, collects the events on the main thread and maps each kind to loadUrl, postUrl or
 * loadDataWithBaseURL. Loading and error flags are kept as Compose state, so readers recompose
 * when they change.
 */
package com.quadaro.sharedUi.components.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Holds pending navigation events and the loading state for a native [WebView].
 */
class WebViewNavigator(private val coroutineScope: CoroutineScope) {

    private sealed interface NavigationEvent {
        data class LoadUrl(val url: String, val additionalHttpHeaders: Map<String, String>) : NavigationEvent

        /**
         * The custom equals and hashCode compare the post body by content, because a data class
         * would compare the ByteArray by reference. Two events with equal URLs and byte-for-byte
         * equal bodies are therefore equal and hash alike.
         */
        data class PostUrl(val url: String, val postData: ByteArray) : NavigationEvent {
            override fun equals(other: Any?): kotlin.Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PostUrl

                if (url != other.url) return false
                if (!postData.contentEquals(other.postData)) return false

                return true
            }

            override fun hashCode(): kotlin.Int {
                var result = url.hashCode()
                result = 31 * result + postData.contentHashCode()
                return result
            }
        }

        data class LoadHtml(
            val html: String,
            val baseUrl: String?,
            val mimeType: String?,
            val encoding: String?,
            val historyUrl: String?
        ) : NavigationEvent
    }

    /**
     * Replay of one means a collector that starts after an emission still receives the latest
     * event. A WebView attached late therefore loads the last request, and every new collector
     * runs it again.
     */
    private val navigationEvents: MutableSharedFlow<NavigationEvent> = MutableSharedFlow(replay = 1)

    private val loading: MutableState<kotlin.Boolean> = mutableStateOf(false)
    fun isLoading(): kotlin.Boolean = loading.value

    private val hasError: MutableState<kotlin.Boolean> = mutableStateOf(false)

    fun setLoading(value: kotlin.Boolean) {
        loading.value = value
    }

    fun setHasError(value: kotlin.Boolean) {
        hasError.value = value
    }


    /**
     * Handle events from WebViewNavigator on this WebView
     */
    internal suspend fun WebView.handleNavigationEvents(): Nothing = withContext(Dispatchers.Main) {
        // Collecting never completes, hence the Nothing return type; the loop runs until the
        // calling coroutine is cancelled. The main dispatcher is needed because WebView methods
        // must be called on the UI thread.
        navigationEvents.collect { event ->
            when (event) {
                is NavigationEvent.LoadUrl -> loadUrl(event.url, event.additionalHttpHeaders)
                is NavigationEvent.PostUrl -> postUrl(event.url, event.postData)
                is NavigationEvent.LoadHtml -> loadDataWithBaseURL(
                    event.baseUrl,
                    event.html,
                    event.mimeType,
                    event.encoding,
                    event.historyUrl
                )
            }
        }
    }
}
