/*
 * Shows a URL in a WebView with JavaScript on and hides a progress bar once a page finishes. When
 * the token flag is set, any request whose host matches the starting URL's host is intercepted and
 * fetched again through an OkHttp client with a Bearer token. When the download flag is set, which
 * start always does, storage permission is asked first. Only when it is granted is a download
 * listener installed, which hands files to DownloadManager and closes the activity. onCreate fills
 * the flags and tokenHost, and both the interceptor and the download listener read them, so they
 * rely on onCreate having run first.
 */
package com.quadaro.meistertask.features.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quadaro.meisterkit.permissions.PermissionRequest
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.util.MeistertaskLoginManager
import app.lifecycle.delegate.DestroyableLifecycleProperty
import okhttp3.Request

/**
 * Webview based activity, that can load authentications to apis.
 * The token is read from the MeistertaskLoginManager.
 * Per default there is no download inside a WebView possible.
 * But with the start method on this class a
 * download of a file is possible by using the download manager.
 */
class WebActivity : AppCompatActivity() {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from an application context, which cannot launch an
     * activity into an existing task. extraShouldDownload is always true here, so every launch
     * through start asks for storage permission.
     */
    companion object {
        /**
         * Loads a Website with the built in webview and downloads the offered file.
         * Activity accepts extras: extraShouldUseTokenKey, extraFileName, extraUrl, extraShouldDownload
         *
         * @param appContext  The applicationContext or local activity context
         * @param url   The url that should be opened
         * @param filename   The filename for the downloaded file
         * @param shouldUseToken  Allow the use of the user token for api requests inside the WebView
         */
        @JvmStatic
        fun start(
            appContext: Context,
            url: String,
            filename: String,
            shouldUseToken: Boolean,
        ) {
            val intent =
                Intent(appContext, WebActivity::class.java).apply {
                    putExtra("extraUrl", url)
                    putExtra("extraFileName", filename)
                    putExtra("extraShouldUseTokenKey", shouldUseToken)
                    putExtra("extraShouldDownload", true)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            appContext.startActivity(intent)
        }
    }

    /**
     * These fields are filled from the intent extras in onCreate and later read by
     * ProgressWebViewClient and the download listener.
     */
    private var shouldUseToken = false
    private var shouldDownload = false
    private var tokenHost: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.web_view)

        val url = intent.getStringExtra("extraUrl")
        shouldUseToken = intent.getBooleanExtra("extraShouldUseTokenKey", false)
        shouldDownload = intent.getBooleanExtra("extraShouldDownload", false)
        tokenHost = url?.let { Uri.parse(it.trim()).host }

        // The layout must contain both ids, since the !! asserts throw if either view is missing.
        val progressBar = findViewById<ProgressBar>(ViewIds.progress_indicator)!!
        val webView = findViewById<WebView>(ViewIds.web_view)!!

        // The download listener is installed only from the grant callback, not here.
        if (shouldDownload) {
            storagePermissionRequest.launchRequests()
        }

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = ProgressWebViewClient(progressBar, this)
        // With no URL extra nothing is loaded and the WebView stays blank.
        url?.let { webView.loadUrl(url) }
    }

    /**
     * The request is built through a delegate bound to this activity. Its grant callback installs
     * the download listener, and its denial callback closes the activity.
     */
    private val storagePermissionRequest by DestroyableLifecycleProperty(this) {
        PermissionRequest(
            this,
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            {
                setupDownloadListener()
            },
            {
                finish()
            },
        )
    }

    private fun setupDownloadListener() {
        val webView = findViewById<WebView>(ViewIds.web_view) ?: return
        // The filename comes from the intent rather than from the download's content disposition,
        // which the listener ignores.
        val filename = intent.getStringExtra("extraFileName")
        // Of the listener's arguments only the URL is used; user agent, content disposition, MIME
        // type and length are dropped.
        webView.setDownloadListener { url, _, _, _, _ ->
            val downloadUri = Uri.parse(url)
            val request = DownloadManager.Request(downloadUri)
            request.apply {
                allowScanningByMediaScanner()
                // The token header is added only for the starting URL's host, so downloads from
                // other hosts are requested without it.
                if (isTokenHost(downloadUri)) {
                    addRequestHeader("Authorization", "Bearer ${MeistertaskLoginManager.getAuthToken()}")
                }
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            }

            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
            Toast.makeText(applicationContext, "Downloading File", Toast.LENGTH_LONG).show()

            // The activity closes right after enqueueing, and the system DownloadManager carries
            // on with the download on its own.
            finish()
        }
    }

    /**
     * The match is case-insensitive, so "Example.COM" counts as "example.com". A null URI or a URI
     * without a host gives false.
     */
    private fun isTokenHost(url: Uri?): Boolean {
        val host = url?.host ?: return false
        return host.equals(tokenHost, ignoreCase = true)
    }

    /**
     * WebView calls this through shouldInterceptRequest on a background thread, so the blocking
     * execute() here does not stall the UI. It returns null on a null URL or on any exception, and
     * a null result lets WebView load the request itself.
     */
    private fun fetchWebResource(url: String?): WebResourceResponse? {
        var webResourceRespond: WebResourceResponse? = null
        try {
            val client = ApiClient.createHttpClient(applicationContext, true, false)
            val token = MeistertaskLoginManager.getAuthToken()
            val requestHttp =
                Request.Builder()
                    .url(url?.trim() ?: return null)
                    .addHeader("Authorization", "Bearer $token")
                    .build()

            val responseHttp = client.newCall(requestHttp).execute()
            // The MIME type is left null. The encoding argument is the response's content-encoding
            // header, or "utf-8" when that header is absent, and the body stream is handed to
            // WebView to read.
            webResourceRespond =
                WebResourceResponse(
                    null,
                    responseHttp.header("content-encoding", "utf-8"),
                    responseHttp.body?.byteStream(),
                )
        } catch (exc: Exception) {
            return null
        }

        return webResourceRespond
    }

    /**
     * The client holds the activity so it can read the activity's private flags and call its
     * private helpers.
     */
    private class ProgressWebViewClient(
        private val progressBar: ProgressBar,
        private val activity: WebActivity,
    ) : WebViewClient() {
        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            // The bar is hidden after every finished page, and nothing here ever shows it again.
            progressBar.visibility = View.GONE
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
        ): WebResourceResponse? {
            // Interception needs both the token flag and a host match. All other requests go
            // through the default handling.
            return if (activity.shouldUseToken && activity.isTokenHost(request?.url)) {
                activity.fetchWebResource(request?.url?.toString())
            } else {
                super.shouldInterceptRequest(view, request)
            }
        }
    }
}
