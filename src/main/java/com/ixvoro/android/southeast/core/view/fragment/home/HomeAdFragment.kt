/*
 * Shows a BannerConfig as a non-cancelable dialog sized to 80% of the screen, with its image and a
 * skip label that counts down from showSecond (5 when null) to 0 and then closes. A tap on skip,
 * the end of the countdown and a countdown error all go through skip(), which disposes the
 * countdown and finishes. When the config has a link, tapping the image stops the countdown and
 * opens a WebViewDialog, and this dialog closes once that one finishes. setParams must be called
 * before showing, because without data initView finishes at once.
 */
package com.ixvoro.android.southeast.core.view.fragment.home

import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.R
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.HomeAdBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.model.BannerConfig
import app.web.WebViewDialog
import java.util.concurrent.TimeUnit

class HomeAdFragment : BaseBindingFragment<HomeAdBinding>() {

    /**
     * Set through setParams; if it is null, initView finishes immediately.
     */
    private var data: BannerConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_home_ad)
    }

    fun setParams(data: BannerConfig): HomeAdFragment {
        this.data = data
        return this
    }

    override fun initView() {
        // Back press and outside touches cannot close it; only skip, the countdown or the web
        // dialog's finish can.
        isCancelable = false
        if (data == null) {
            finish()
            return
        }
        // A missing imageUrl shows a toast, but the countdown still runs and closes the dialog.
        data?.imageUrl?.let {
            val options = RequestOptions().centerCrop()

            CommonHelper.loadImage(it, options, mBinding.ivHomeAd)
        } ?: toast(R.string.data_exception)

        mBinding.tvSkip.visibility = View.VISIBLE
        mBinding.tvSkip.setOnClickListener { skip() }
        // For example, showSecond 3 shows 3, 2, 1, 0, one per second, then closes.
        val count = data?.showSecond ?: 5
        startCountDown(count)

        val url = data?.link

        if (!TextUtils.isEmpty(url)) {
            mBinding.ivHomeAd.setOnClickListener {
                // Stops the countdown so it cannot close the dialog while the page is open;
                // closing the web dialog then calls skip.
                subscriber?.let { this.disposable?.dispose() }
                val web = WebViewDialog()
                web.setWebView("", data?.link!!).setOnFinishCallback {
                    skip()
                }.show(activity)

            }

        }

    }

    /**
     * Filled in onSubscribe and disposed by skip, by a link tap and by onDestroyView.
     */
    private var disposable: Disposable? = null
    private fun skip() {
        if (subscriber != null) disposable?.dispose()
        finish()
    }

    private fun startCountDown(count: Int) {
        // A negative count is clamped to 0, so the label shows 0 once and then the dialog closes.
        val countDown = if (count < 0) 0 else count
        subscriber = object : Observer<Int> {

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(l: Int) {
                mBinding.tvSkip.text = "${resources.getText(R.string.skip)} $l"
            }

            override fun onError(e: Throwable) {
                skip()
            }

            override fun onComplete() {
                skip()
            }
        }

        // Emits the remaining seconds from countDown down to 0
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t: Long ->
                    countDown - t.toInt()
                }
                .take((countDown + 1).toLong())
                .subscribe(subscriber!!)

    }

    /**
     * Non-null once startCountDown has run; skip checks it before disposing.
     */
    private var subscriber: Observer<Int>? = null

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog!!.let {
            val dialogWindow = it.window!!
            val activity = activity!!
            val d = activity.windowManager.defaultDisplay // 为获取屏幕宽、高
            val point = Point()
            d.getSize(point)
            val p = dialogWindow.attributes // 获取对话框当前的参数值

            // Set in onStart, so the 80% size is applied each time the dialog starts.
            p.height = (point.y * 0.8).toInt() // 高度设置为屏幕的0.8

            p.width = (point.x * 0.8).toInt() // 宽度设置为屏幕的0.8

            dialogWindow.attributes = p
        }
    }

    override fun onDestroyView() {
        // Stops further ticks from writing to tvSkip after the view is gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): HomeAdBinding {
        return HomeAdBinding.inflate(inflater, parent, false)
    }
}
