/*
 * Runs an in-app browser for the URL passed to start under the "web_url_tag" extra. JavaScript is
 * enabled. The custom client keeps followed links inside the same WebView and cancels loads whose
 * certificate fails. The WebView is paused and resumed together with the activity.
 */
package com.zalrelin.bottle.page.about

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.zalrelin.bottle.base.BaseActivity
import com.test.seekme.R

class WebActivity : BaseActivity() {

    companion object {
        fun start(context: Context, webUrl: String) {
            val intent = Intent(context, WebActivity::class.java)

            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // activity context opens the page in the current task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("web_url_tag", webUrl)
            context.startActivity(intent)
        }
    }

    var webUrl = ""

    lateinit var webView: WebView

    lateinit var ivBack: ImageView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // A missing extra falls back to an empty string, which is then passed to loadUrl
        // unchanged.
        webUrl = intent.getStringExtra("web_url_tag") ?: ""
        webView = findViewById(R.id.web_view)
        ivBack = findViewById(R.id.iv_back)
        val webSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webView.loadUrl(webUrl)
        webView.webViewClient = InAppWebViewClient()
        ivBack.setOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    class InAppWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Refuse pages whose certificate fails validation
            handler?.cancel()
        }

        /**
         * Loads every requested URL in the same view and returns true to tell the WebView the
         * navigation has been handled, so links never leave the app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)

            return true
        }
    }
}
