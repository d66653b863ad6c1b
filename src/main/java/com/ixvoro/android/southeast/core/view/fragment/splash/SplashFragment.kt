/*
 * Shows a splash banner and reports back through a view callback once the splash is done. initView
 * requests the banner. If the banner qualifies, it loads the image, shows the skip control, starts
 * a countdown, and lets a tap on the image open its link in a web dialog. Otherwise it leaves at
 * once. The countdown observer and its disposable are shared fields, so skip can stop the timer
 * before reporting true and finishing. The skip tap, countdown completion or error, the web dialog
 * closing and the failed banner check all end in skip.
 */
package com.ixvoro.android.southeast.core.view.fragment.splash

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import binding.SplashBinding
import com.bumptech.glide.request.RequestOptions
import app.core.BaseRequest
import app.web.WebViewDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment

class SplashFragment : BaseBindingFragment<SplashBinding>() {
    private var subscriber: Observer<Int>? = null
    private var disposable: Disposable? = null

    override fun onBackPressed(): Boolean = true

    override fun isModifyStatusBarColor(): Boolean = false

    override fun getTheme(): Int {
        return R.style.splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_splash)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SplashBinding {
        return SplashBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        showLoadingView(getString(R.string.loading))
        // Results are observed against the fragment's lifecycle, and the loading view is dismissed
        // for any result, including a null one.
        BaseRequest.getSplashBanner().toLiveDataResult().observe(fragment) { rst ->
            dismissLoadingView()
            // The banner is shown only while enabled and inside its effective time window
            if (rst != null && rst.isSuccess && rst.data != null && rst.data!!.enable != 0
                && !DateTime.now(DateTimeZone.UTC).isBefore(DateTime.parse(rst.data!!.effectStartTime))
                && !DateTime.now(DateTimeZone.UTC).isAfter(DateTime.parse(rst.data!!.effectEndTime))
            ) {
                val bannerPath = rst.data?.imageUrl
                if (bannerPath != null) {
                    CommonHelper.loadImage(bannerPath, RequestOptions().centerCrop(), mBinding.ivSplash)
                } else {
                    toast(R.string.tip_no_img)
                }
                mBinding.tvSkip.visibility = View.VISIBLE
                mBinding.tvSkip.setOnClickListener { skip() }
                // A missing showSecond falls back to a five-second countdown.
                startCountDown(rst.data?.showSecond ?: 5)
                if (!TextUtils.isEmpty(rst.data?.link)) {
                    mBinding.ivSplash.setOnClickListener {
                        // The countdown is cancelled before the dialog opens, so its completion
                        // can't end the splash while the page is showing. Closing the dialog then
                        // calls skip itself.
                        if (subscriber != null) {
                            disposable?.dispose()
                        }
                        val webViewDialog = WebViewDialog()
                        webViewDialog.setWebView("", rst.data?.link!!).setOnFinishCallback {
                            skip()
                        }.show(activity)
                    }
                }
            } else {
                skip()
            }
        }
    }

    private fun startCountDown(second: Int) {
        // Negative durations are clamped to zero. With zero, the timer emits a single 0,
        // completes, and skips immediately.
        val num = if (second < 0) 0 else second
        val originCount = num
        subscriber = object : Observer<Int> {
            override fun onError(e: Throwable) {
                skip()
            }

            // The disposable is kept so skip and the banner link handler can cancel the timer.
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: Int) {
                mBinding.tvSkip.text = "${resources.getText(R.string.splash_skip)} $t"
            }

            override fun onComplete() {
                skip()
            }

        }
        // The timer counts down from the start value and takes num + 1 ticks. For example, with 3
        // seconds it emits 3, 2, 1, 0 at 0–3 s on the main thread, then completes and calls skip.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { increaseTime -> originCount - increaseTime.toInt() }
            .take(num + 1L)
            .subscribe(subscriber!!)
    }

    /**
     * Returns this so the callback can be chained onto construction.
     */
    fun setCallBack(callBack: BestFragment.ViewCallback<Boolean>): SplashFragment {
        addViewCallback(callBack)
        return this
    }


    /**
     * Disposing the countdown first stops onComplete or onNext from running after the callback has
     * fired and the fragment is finishing.
     */
    private fun skip() {
        if (subscriber != null) {
            disposable?.dispose()
        }
        onViewCallback(true)
        finish()
    }

}
