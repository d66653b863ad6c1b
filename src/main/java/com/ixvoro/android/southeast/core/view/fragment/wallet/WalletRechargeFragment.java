/*
 * Shows a wallet recharge page in a WebView built in code, posting a caller-supplied parameter
 * string to the URL. It closes with a true callback once the page navigates to a wallet-recharge
 * address. Chained setters configure hardware layering, debugging, cache clearing, the post body
 * and the finish callback, and initView applies them, so they must be called before it runs.
 * setWebView puts the title and URL into LiveData that initView observes, so a pair set earlier
 * still loads once the fragment starts. Lifecycle overrides pass pause and resume to the WebView
 * and tear it down on destroy.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet;

import app.view.event.BestFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class WalletRechargeFragment extends BestFragment {

    /**
     * LiveData hands only the newest pair to the observer, so repeated setWebView calls made
     * before the view is ready load only the last one.
     */
    private MutableLiveData<Pair<String, String>> mViewData = new MutableLiveData<>();

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mPostParam;
    private boolean mHardware = true;
    private boolean mDebugging = false;
    private boolean mClearCache = false;

    public static ProgressBar getProgressBar(WalletRechargeFragment fragment) {
        return fragment.mProgressBar;
    }

    /**
     * Defaults to hardware layering with debugging off.
     */
    public static void setWebSettings(WebView webView) {
        setWebSettings(webView, true, false);
    }

    public static void setWebSettings(WebView webView, boolean hardware, boolean debugging) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // 支持js
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // 隐藏webview缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false); // 隐藏原生的缩放控件
        settings.setTextZoom(100);
        // The later setCacheMode call overrides this one, leaving LOAD_CACHE_ELSE_NETWORK in
        // effect.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用本地缓存
        settings.setLoadsImagesAutomatically(true);
        webView.setLayerType(hardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        // This switch is static and applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(debugging);
    }

    /**
     * Opens the URL with whatever app handles ACTION_VIEW; any failure, such as no matching app,
     * is swallowed and reported as false.
     */
    public static boolean startActionView(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public WalletRechargeFragment hardware(boolean hardware) {
        mHardware = hardware;
        return this;
    }

    public WalletRechargeFragment debugging(boolean debugging) {
        mDebugging = debugging;
        return this;
    }

    public WalletRechargeFragment clearCache(boolean cache) {
        mClearCache = cache;
        return this;
    }

    public WalletRechargeFragment setFinishCallback(ViewCallback<Boolean> callback) {
        addViewCallback(callback);
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        // Needs mWebView from onCreateView, so this must run after the view is created; clearing
        // the cache here comes before any load.
        setWebViewSettings();
        if (mClearCache) {
            mWebView.clearCache(true);
        }
        mWebView.setWebViewClient(new WebViewClient());
        WebChromeClient chromeClient = new WebChromeClient();
        mWebView.setWebChromeClient(chromeClient);
        // The chrome client also serves as the download listener, so downloads are handed to an
        // external viewer instead of being saved.
        mWebView.setDownloadListener(chromeClient);
        // Each new pair sets the title and reloads; the fragment itself is the lifecycle owner, so
        // the observer lives until the fragment is destroyed.
        mViewData.observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> value) {
                if (value != null) {
                    setTitle(value.first);
                    loadUrl(value.second);
                }
            }
        });
    }

    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing this path ends the flow: the callback gets true, the fragment
            // finishes, and returning true stops the WebView from loading it. Other URLs keep the
            // default handling.
            if (url != null && url.contains("electronicWallet/walletRecharge")) {
                onViewCallback(true);
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // 下载时调用自身（或者其他）进行浏览
            startActionView(getContext(), url);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Values of 100 or more hide the bar, and any lower value shows a hidden bar again, so
            // a new navigation after a finished one (progress dropping back to 10, for example)
            // makes it visible again.
            if (newProgress >= 100) {
                getProgressBar(WalletRechargeFragment.this).setVisibility(View.GONE);
            } else {
                if (getProgressBar(WalletRechargeFragment.this).getVisibility() == View.GONE) {
                    getProgressBar(WalletRechargeFragment.this).setVisibility(View.VISIBLE);
                }
                getProgressBar(WalletRechargeFragment.this).setProgress(newProgress);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The WebView is the whole fragment view, and the progress bar is added as its child,
        // pinned to the top at 1.5 dp tall.
        mWebView = new WebView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mProgressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Starts at 10 of 100 so some fill shows before the first progress callback.
        mProgressBar.setProgress(10);
        Drawable colorDrawable = new ColorDrawable(0xffff0000);
        mProgressBar.setIndeterminateDrawable(colorDrawable);
        FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dppx(1.5f));
        progressBarLayoutParams.gravity = Gravity.TOP;
        mProgressBar.setLayoutParams(progressBarLayoutParams);
        mWebView.addView(mProgressBar);
        return mWebView;
    }

    @Override
    public void onResume() {
        // Null after onDestroy, so resume and pause are skipped then; WebView exceptions are
        // printed rather than thrown.
        if (mWebView != null) {
            try {
                mWebView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            try {
                mWebView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the page history first and is consumed; the base class handles it
            // only when there is no history.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final WebView webView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        try {
            if (mWebView != null) {
                // getBytes uses the platform default charset; mPostParam must already be set
                // through setParam, otherwise the exception is caught and logged and nothing
                // loads.
                mWebView.postUrl(url, mPostParam.getBytes());
            }
        } catch (Exception e) {
            log(e);
        }
    }

    public WalletRechargeFragment setParam(String param) {
        mPostParam = param;
        return this;
    }

    public WalletRechargeFragment setWebView(String title, String url) {
        // setValue must be called on the main thread; the observer in initView picks the pair up
        // once the fragment is started.
        mViewData.setValue(Pair.create(title, url));
        return this;
    }

    public void setWebViewSettings() {
        setWebSettings(mWebView, mHardware, mDebugging);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            try {
                // A blank page replaces the current content and the history is cleared. The
                // WebView is then detached from its parent before destroy, and removeAllViews
                // drops the progress bar.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.clearHistory();
                if (mWebView.getParent() != null) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                // Nulling the field turns the null-checked calls elsewhere into no-ops after
                // destruction.
                mWebView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
