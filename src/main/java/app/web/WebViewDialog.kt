package app.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.util.Pair
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.R

/**
 * Shows a web page under a title: full screen through show(context), where the title goes to the
 * screen's bar, or as a dialog through showAsDialog(activity), where it is shown above the page.
 * Links open inside the page; back goes back in the page's history first. With photo support,
 * file inputs in the page open the system picker. The finish callback runs when it is destroyed.
 */
open class WebViewDialog : BestFragment() {
    private var title: String? = null
    private var url: String? = null
    private var supportPhoto = false
    private var onFinish: (() -> Unit)? = null
    private var webView: WebView? = null

    fun setWebView(title: String?, url: String?): WebViewDialog = apply {
        this.title = title
        this.url = url
    }

    fun setSupportPhoto(supportPhoto: Boolean): WebViewDialog = apply { this.supportPhoto = supportPhoto }

    fun setOnFinishCallback(callback: () -> Unit): WebViewDialog = apply { onFinish = callback }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view_dialog)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        val titleView = findViewById<TextView>(R.id.webTitle)
        titleView.text = title
        titleView.visibility = if (showsDialog && !title.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!showsDialog) setTitle(title)
        val web = findViewById<WebView>(R.id.webView)
        webView = web
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        if (supportPhoto) {
            web.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    view: WebView,
                    callback: ValueCallback<Array<Uri>>,
                    params: FileChooserParams
                ): Boolean {
                    startActivity(params.createIntent(), ViewCallback<Pair<Boolean, Intent>> { result ->
                        val code = if (result.first == true) Activity.RESULT_OK else Activity.RESULT_CANCELED
                        callback.onReceiveValue(FileChooserParams.parseResult(code, result.second))
                    })
                    return true
                }
            }
        }
        url?.let { web.loadUrl(it) }
    }

    override fun onBackPressed(): Boolean {
        val web = webView ?: return false
        if (!web.canGoBack()) return false
        web.goBack()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        webView = null
        onFinish?.invoke()
    }
}
