/*
 * Runs an OAuth authorization-code login inside an embedded WebView and hands the resulting code
 * to an AuthCallback. loadLogin resets the web view, cookies and progress animation and loads a
 * blank data page. Only when that blank page finishes does it navigate to the authorize URL built
 * from the Credentials. Navigations are intercepted until one reaches the redirect URL with a code
 * parameter, and a main-page load error swaps the web view for a static title. releaseWebView
 * tears the web view down and drops the binding reference, after which both public methods return
 * early.
 */
package com.quadaro.meisterkit.login;

import app.databinding2.WebViewBinding;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaro.meisterkit.DrawableIds;
import com.quadaro.meisterkit.utils.ErrorReporter;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class WebLoginView extends RelativeLayout {

    private WeakReference<WebViewBinding> bindingRef;

    public interface AuthCallback {
        void onAuthCode(String loginMethod, String authCode);
    }

    public WebLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding();
    }

    private void initBinding() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bindingRef = new WeakReference<>(
                WebViewBinding.inflate(inflater, this, true));
    }

    public void releaseWebView() {
        // After a release, or once the binding has been collected, there is nothing left to tear
        // down.
        if (bindingRef.get() == null) return;

        WebView webView = bindingRef.get().webView;
        webView.setWebViewClient(null);
        webView.clearHistory();
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();

        // Clearing the reference makes later loadLogin and releaseWebView calls return at their
        // null checks.
        bindingRef.clear();
    }

    public void loadLogin(final String loginMethod, Credentials credentials, final AuthCallback callback) {
        if (getContext() == null) return;
        if (bindingRef.get() == null) return;

        final WebView webView = bindingRef.get().webView;
        final TextView titleView = bindingRef.get().titleView;
        final ImageView progressView = bindingRef.get().imageView;

        webView.setVisibility(VISIBLE);
        progressView.setVisibility(VISIBLE);
        progressView.setBackgroundResource(DrawableIds.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) progressView.getBackground();
        animationDrawable.start();

        //Init webview
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // For this one login method the user agent is replaced by the device model string.
        if ("biggerplate".equals(loginMethod)) {
            webSettings.setUserAgentString(Build.MODEL);
        }

        //Clean all
        webView.clearHistory();
        webView.clearCache(true);
        // The blank page acts as a start signal: its completion in onPageFinished triggers the
        // authorize request, so that request starts after the cleanup calls here have been issued.
        webView.loadData("", "text/plain", "UTF-8");
        CookieManager.getInstance().removeAllCookies(null);

        //Prepare login
        String clientId = credentials.getClientId();
        final String redirectUrl = credentials.getRedirectUrl();
        String product = credentials.getProductName();

        try {
            // URLEncoder.encode can throw a checked exception, which is why this block is wrapped;
            // the product name sits between the email and license scopes, joined with encoded
            // spaces.
            final String authorizeUrl = "https://www.accounts.example/oauth2/authorize?response_type=code"
                    + "&client_id=" + clientId
                    + "&scope=userinfo.profile%20userinfo.email%20" + product + "%20license"
                    + "&redirect_uri=" + URLEncoder.encode(redirectUrl, "UTF-8")
                    + "&login_method=" + loginMethod;

            webView.setWebViewClient(new WebViewClient() {
                @Override public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (url.equals("data:text/plain,")) {
                        view.loadUrl(authorizeUrl);
                    }
                    // The loading animation stays until a page finishes that is neither the blank
                    // page nor on the accounts host, such as a page on another host.
                    if (!url.equals("data:text/plain,")
                            && !url.startsWith("https://www.accounts.example")) {
                        progressView.setVisibility(GONE);
                    }
                }

                @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith(redirectUrl)) {
                        Uri uri = Uri.parse(url);
                        // Accepts only a redirect whose path is null, empty or "/"; for example, a
                        // redirect with path "/" and query code=abc calls onAuthCode(loginMethod,
                        // "abc").
                        if (uri != null && (uri.getPath() == null || uri.getPath().equalsIgnoreCase("/") || uri.getPath().isEmpty())) {
                            String code = uri.getQueryParameter("code");
                            if (code != null) {
                                callback.onAuthCode(loginMethod, code);
                                return true;
                            }
                        }
                    }
                    // Every other URL, including a redirect without a code, is loaded in this same
                    // view.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    //If loading the page fails, display static text
                    if (!request.isForMainFrame()) return;
                    // Subresource failures, such as images, return before this point; only a
                    // failed main page hides the web view.
                    bindingRef.get().webView.setVisibility(GONE);
                    titleView.setVisibility(VISIBLE);
                }
            });
        } catch (Exception e) {
            ErrorReporter.report(e);
            webView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The web view is destroyed only by releaseWebView, not when the view is detached.
        super.onDetachedFromWindow();
    }
}
