/*
 * Hosts the main screen. On creation it may log the user out and restart, and it shows a splash
 * the first time. After the splash it loads a home-ad config and shows the ad as a dialog when its
 * rules allow it. Notification intents that reach an existing instance are parsed from JSON and
 * open a bill detail or an express info screen. splashShown sits in the companion, so it outlives
 * recreated activities but resets with the process.
 */
package com.ixvoro.android.southeast.core.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.view.fragment.bill.BillDetailFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import com.ixvoro.android.southeast.core.view.fragment.home.HomeAdFragment
import com.ixvoro.android.southeast.core.view.fragment.splash.SplashFragment
import app.core.AppPrefs
import app.core.DeliveryNavigator
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.core.jsonMapper
import app.kit.Kit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.model.BannerConfig
import app.model.BillReference
import app.model.ExtInfo
import app.model.Resource
import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment

class MainActivity : BestActivity() {

    companion object {
        /**
         * This is static, so recreate() or rotation does not show the splash again in the same
         * process.
         */
        private var splashShown: Boolean = false

        //资金明细
        private const val FINANCE_DETAIL_TYPE = "FINANCE_DETAIL"
    }

    override fun findDelegate(): BestFragment {
        return BaseApplication.instance.mainFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 强制注销
        if (BaseApplication.instance.reLoginCode < DeliveryNavigator.modeCode) {
            UserSession.autoLogin = false
            UserSession.clearUser()
            BaseApplication.instance.restartMainActivity()
        }

        // 启动页在冷启动模式下仅显示一次
        if (!splashShown) {
            splashShown = true
            SplashFragment()
                    .setCallBack(BestFragment.ViewCallback<Boolean> { onSplashFinished() })
                    .show(this)
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A recreate extra clears the delivery view held by mainFragment before recreate(), and
        // the notification is not handled.
        if (BaseApplication.instance.hasRecreateExtra(intent)) {
            BaseApplication.instance.mainFragment.setBestCargoDeliveryViewNull()
            recreate()
            return
        }
        // The extra is JSON for ExtInfo, whose extData is itself JSON for BillReference; if either
        // parse gives null, nothing opens.
        val extra = intent.extras?.getString("best.notification.extra")

        if (!TextUtils.isEmpty(extra)) {
            val extInfo = jsonMapper.fromJson2(extra!!, ExtInfo::class.java)
            extInfo?.let {
                if (!TextUtils.isEmpty(it.extData)) {
                    val bill = jsonMapper.fromJson2(it.extData!!, BillReference::class.java)
                    bill?.let {
                        // FINANCE_DETAIL opens BillDetailFragment only when financeBillNo is
                        // present, and never falls back to orderId. Other types open
                        // ExpressInfoFragment by orderId, with "" when dataSource is null.
                        if (TextUtils.equals(it.type, FINANCE_DETAIL_TYPE)) {
                            if (!TextUtils.isEmpty(it.financeBillNo)) {
                                BillDetailFragment()
                                        .setParam(it.financeBillNo!!)
                                        .show(this)
                            }
                        } else if (!TextUtils.isEmpty(it.orderId)) {
                            ExpressInfoFragment()
                                    .setParam(it.orderId!!, 0, it.dataSource ?: "")
                                    .show(this)
                        }
                    }
                }
            }
        }
    }

    private fun onSplashFinished() {
        // The loading indicator stays up until the observer, bound to this activity's lifecycle,
        // gets a result.
        Kit.instance().strings.showLoading(this, resources.getString(R.string.loading))
        BaseRequest.homeAdConfig().toLiveDataResult().observe(this, Observer { result ->
            Kit.instance().strings.dismissLoading()

            // The ad needs a successful result with data, enable not 0, and the time inside its window.
            if (result != null && result.isSuccess && result.data != null
                    && result.data!!.enable != 0
                    && !(DateTime.now(DateTimeZone.UTC).isBefore(DateTime.parse(result.data!!.effectStartTime)))
                    && !(DateTime.now(DateTimeZone.UTC).isAfter(DateTime.parse(result.data!!.effectEndTime)))) {
                // showType 0 shows the ad every time, 1 once per new showSecond version, and 2
                // after showInterval hours; other values show nothing.
                if (result.data!!.showType == 0) {
                    showHomeAd(result)
                } else if (result.data!!.showType == 1) {
                    result.data!!.showSecond?.let {
                        val version = it.toInt()
                        // With stored version 3 and showSecond 4, the ad shows and 4 is stored; 4
                        // is then skipped.
                        if (version > AppPrefs.getShowVersion()) {
                            showHomeAd(result)
                            AppPrefs.setShowVersion(version)
                        }
                    }
                } else if (result.data!!.showType == 2) {
                    result.data!!.showInterval?.let {
                        val interval = it.toInt()
                        // Interval 2 waits 7,200,000 ms after lastShowTime.
                        if (System.currentTimeMillis() > AppPrefs.lastShowTime + interval * 3_600_000L) {
                            showHomeAd(result)
                            AppPrefs.lastShowTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        })
    }

    private fun showHomeAd(result: Resource<BannerConfig>) {
        HomeAdFragment().setParams(result.data!!).showAsDialog(this)
    }
}
