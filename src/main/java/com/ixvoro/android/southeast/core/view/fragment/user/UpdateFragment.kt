/*
 * Runs the in-app update flow inside a dialog. It picks a check address from the user's region and
 * the debug flag, starts the shared AppUpdater with a listener, and shows each check and download
 * event in thirdText. When an update exists, it shows the install view right away if the package
 * is already downloaded, and downloads it first otherwise. In background mode, the default,
 * onStart hides the dialog's decor view and failures stay silent; with background off, failures
 * toast and close. The install path handles the unknown-sources permission on Android O and above.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.base.ui.BaseBindingFragment
import app.core.BaseApplication
import app.core.UserSession
import app.ui.binding.TextRowsBinding
import update.AppUpdater
import update.UpdateListener

class UpdateFragment : BaseBindingFragment<TextRowsBinding>() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.text_rows)
    }

    /**
     * True by default; setBackground can change it before the fragment starts, and onStart and
     * both failure callbacks read it.
     */
    private var background = true

    override fun onStart() {
        super.onStart()
        // Applies only when the fragment is shown as a dialog: width is set to 80% of the screen,
        // e.g. 864 px on a 1080 px screen, and height wraps the content.
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            val window = it.window
            if (background) window!!.decorView.visibility = View.GONE
            val params = window!!.attributes
            params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params

            val view = getView()
            view?.let {
                // After each layout pass, a view taller than half the screen is capped at half its
                // height; e.g. on a 2000 px screen a 1300 px view is set to 1000 px.
                view.viewTreeObserver?.addOnGlobalLayoutListener {
                    val height = view.height
                    val screenHeight = resources.displayMetrics.heightPixels
                    if (screenHeight / 2 < height) {
                        view.layoutParams = FrameLayout.LayoutParams(view.width, screenHeight / 2)
                    }
                }
            }
        }
    }

    /**
     * The check starts before the buttons are wired; startUpdate calls finish() when no address
     * matches.
     */
    override fun initView() {
        startUpdate()
        viewClicks()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TextRowsBinding {
        return TextRowsBinding.inflate(inflater, container, false)
    }

    private fun getUpdateListener(): UpdateListener {
        return object : UpdateListener {
            override fun onCheckStart() {
                // Each callback touches the views only while isActive() holds.
                if (isActive()) {
                    mBinding.thirdText.let {
                        it.gravity = Gravity.CENTER
                        it.setText(R.string.update_checking)
                        mBinding.container.visibility = View.GONE
                    }
                }
            }

            override fun onCheckSuccess(hasUpdate: Boolean) {
                if (isActive()) {
                    run {
                        // With no update, the newest-version text is shown and the screen closes
                        // after 1000 ms in either mode.
                        if (!hasUpdate) {
                            mBinding.thirdText.let {
                                it.gravity = Gravity.CENTER
                                it.setText(R.string.update_easy_newest)
                                mBinding.container.visibility = View.GONE
                                //没有升级信息，也不需要强制升级
                                runOnUiThread({ finish() }, 1000L)
                            }
                        } else {
                            // The downloaded check runs on an IO thread and posts showInstallView
                            // back to the UI thread; otherwise the download starts and later
                            // callbacks report it.
                            runOnIoThread {
                                if (AppUpdater.getInstance().isAppDownloaded) runOnUiThread { showInstallView() }
                                else AppUpdater.getInstance().startDownload()
                            }
                        }
                    }
                }
            }

            /**
             * The failure is always logged; only with background off does the screen toast and
             * close after 500 ms.
             */
            override fun onCheckFail(message: String, tr: Throwable) {
                log(tr, message)
                if (isActive()) {
                    mBinding.thirdText.let {
                        it.gravity = Gravity.CENTER
                        it.setText(R.string.update_easy_fail)
                        mBinding.container.visibility = View.GONE

                        if (!background) {
                            //非后台模式，toast提示
                            toast(R.string.update_easy_fail)
                            runOnUiThread({ finish() }, 500L)
                        }
                    }
                }
            }

            override fun onDownloadStart() {
                if (isActive()) {
                    mBinding.thirdText.let {
                        it.gravity = Gravity.CENTER
                        // Shows 1 as the first progress value, before any progress callback
                        // arrives.
                        it.text = getString(R.string.update_downloading, 1)
                        mBinding.container.visibility = View.GONE
                    }
                }
            }

            override fun onDownloadProgress(l: Long) {
                // Progress of 100 or more is ignored, so the last value stays shown until
                // onDownloadSuccess replaces the text.
                if (isActive() && l < 100 && mBinding.thirdText != null) {
                    mBinding.thirdText.let {
                        it.gravity = Gravity.CENTER
                        it.text = getString(R.string.update_downloading, l)
                        mBinding.container.visibility = View.GONE
                    }
                }
            }

            override fun onDownloadSuccess() {
                if (isActive()) {
                    showInstallView()
                }
            }

            override fun onDownloadFail(message: String, tr: Throwable) {
                log(tr, message)
                if (isActive()) {
                    mBinding.thirdText.let {
                        it.gravity = Gravity.CENTER
                        it.setText(R.string.update_easy_fail_download)
                        mBinding.container.visibility = View.GONE

                        if (!background) {
                            //非后台模式，toast提示
                            toast(R.string.update_easy_fail)
                            runOnUiThread({ finish() }, 500L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the system installer for the downloaded package, granting read access to its URI, then
     * closes this screen.
     */
    private fun installApp() {
        val intent = Intent(Intent.ACTION_VIEW)
        val fileUri = AppUpdater.getInstance().getApkUri()
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive")

        // From O on, the app needs the install-packages grant: it installs directly when already
        // allowed, or else requests it. If that is refused, it opens the settings screen and calls
        // installApp again on return, which repeats the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val app = BaseApplication.getInstance().getApplicationInstance()!!
            val packageManager = app.packageManager
            if (packageManager != null && packageManager.canRequestPackageInstalls()) {
                startActivity(intent)
                finish()
            } else {
                hasPermissions(arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                    isPass ->
                    if (isPass == true) {
                        startActivity(intent)
                        finish()
                    } else {
                        startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)) {
                            installApp()
                        }
                    }
                }
            }
        } else {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(intent)
            finish()
        }
    }

    private fun showInstallView() {
        // Does nothing when the updater holds no update info.
        val info = AppUpdater.getInstance().getUpdateInfo()
        info?.apply {
            mBinding.container.visibility = View.VISIBLE

            val sbText = StringBuilder()
            sbText.append(getString(R.string.update_easy_description))
            if (!TextUtils.isEmpty(message)) {
                sbText.append('\n')
                sbText.append(message)
            }
            mBinding.thirdText.let {
                it.gravity = Gravity.START or Gravity.TOP
                it.text = sbText.toString()
            }

            //是否强制升级
            val forcedUpdates = forceUpdate
            mBinding.firstText.let { it.visibility = if (forcedUpdates) View.GONE else View.VISIBLE }

            dialog?.let {
                it.setCancelable(!forcedUpdates) // 强制更新时不能返回关闭
                it.setCanceledOnTouchOutside(false) // 点击外部不关闭
                it.show()
            }
        }
    }

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    fun setBackground(background: Boolean): UpdateFragment {
        this.background = background
        return this
    }

    private fun startUpdate() {
        // Stays empty for a user in none of the three regions, and then the screen closes without
        // checking.
        var checkUrl = ""
        if (BaseApplication.getInstance().isVietnamUser()) {
            checkUrl = if (BaseApplication.getInstance().isDebugEnabled()) {
                "https://updates-test.example/vietuser/"
            } else {
                "https://updates.example/vietuser/"
            }
        } else if (BaseApplication.getInstance().isCambodiaUser()) {
            checkUrl = if (BaseApplication.getInstance().isDebugEnabled()) {
                "https://updates-test.example/cambodiauser/"
            } else {
                "https://updates.example/cambodiauser/"
            }
        } else if (BaseApplication.getInstance().isMalaysiaUser()) {
            checkUrl = if (BaseApplication.getInstance().isDebugEnabled()) {
                "https://updates-test.example/malaysiauser/"
            } else {
                "https://updates.example/malaysiauser/"
            }
        }

        if (checkUrl.isNotEmpty()) {
            val updater = AppUpdater.getInstance()
            updater.setDebug(BaseApplication.getInstance().isDebugEnabled)
            // The listener is set before startCheck so that onCheckStart and later events reach
            // this fragment.
            updater.setCheckUrl(checkUrl).setSiteCode(UserSession.getCurrentUserId())
            updater.setListener(getUpdateListener())
            updater.startCheck()
        } else {
            finish()
        }

        // Runs after startCheck and also on the finish() path, setting the checking text either
        // way.
        mBinding.thirdText.let {
            it.gravity = Gravity.CENTER
            it.setText(R.string.update_checking)
            mBinding.container.visibility = View.GONE
        }
    }

    private fun viewClicks() {
        // firstText maps to index 0, which closes, and secondText to index 1, which installs; a
        // null index is ignored.
        val views = arrayOf(mBinding.firstText, mBinding.secondText)

        setOnClickListener(
                views.asList(), {
            index: Int? ->
            run {
                if (index == null) return@run
                when (index) {
                    0 -> finish()
                    1 -> installApp()
                }
            }
        }
        )
    }
}
