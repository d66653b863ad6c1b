/*
 * Scans a code either from the live camera preview or from an image picked from the gallery, and
 * hands accepted text back through the view callback before closing. Both sources feed
 * onCaptureData, which uses the wait-for-task flag so only one result is handled at a time.
 * Rejected input vibrates, shows a toast and clears the flag so scanning can go on. The chainable
 * setters should run before the fragment is shown, because initView reads the title and
 * onCaptureData reads the check flags.
 */
package com.ixvoro.android.southeast.core.view.fragment.capture

import com.ixvoro.android.bscan.core.BScan
import com.ixvoro.android.southeast.core.R
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.base.ui.TextData
import app.core.decodeQrCode
import app.core.isValidAccountNumber
import app.ui.binding.ScanPreviewLayoutBinding
import app.view.event.BestFragment
import com.ixvoro.android.bscan.core.scan.ScanPreviewCallback
import com.bumptech.glide.Glide
import com.google.zxing.Result

class CaptureFragment : BaseBindingFragment<ScanPreviewLayoutBinding>(), ScanPreviewCallback {

    private var mTitle: String? = null
    private var mCheckBillCode: Boolean = false
    private var mCheckQRCode: Boolean = false
    private var ignoreCheck: Boolean = false
    /**
     * Matches only non-empty runs of ASCII letters and digits, so "AB12" passes and "AB-12" fails
     * unless mCheckQRCode is set.
     */
    private val regularExpression = "^[a-z0-9A-Z]+$"
    /**
     * Target size handed to Glide's submit when a picked gallery image is loaded for QR decoding.
     */
    private val imageWidth = 480
    private val imageHeight = 640

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BScan.init(context)
        setContentView(R.layout.scan_preview_layout)
        setHasOptionsMenu(true)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ScanPreviewLayoutBinding {
        return ScanPreviewLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setTitle(mTitle)
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity!!.volumeControlStream = AudioManager.STREAM_MUSIC
        mBinding.scanPreview.setCallback(this)
        mBinding.scanPreview.setEnableFocusArea(true)
        mBinding.captureLine.setLineAnimate(false)
        // The capture area depends on the measured captureLine rectangle, so it is applied after a
        // layout pass, and the listener removes itself so this runs only once.
        val layoutChangeCallback = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.scanPreview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val scanArea = mBinding.captureLine.areaRect
                mBinding.scanPreview.setCaptureAreaPx(scanArea.left.toInt(), scanArea.top.toInt(), scanArea.width().toInt(), scanArea.height().toInt())
                val params = mBinding.bottomLayout.layoutParams as FrameLayout.LayoutParams
                // The bottom controls sit at half the scan area's top offset, so a top of 300 px
                // gives a 150 px bottom margin.
                params.bottomMargin = (scanArea.top / 2).toInt()
                mBinding.bottomLayout.layoutParams = params
            }
        }
        mBinding.scanPreview.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeCallback)
        // The preview starts only on an explicit true, so a null permission result counts as
        // denied.
        cameraPermission { isPermission ->
            if (isPermission == true) {
                mBinding.scanPreview.toggle()
            }
        }

        // The callback index follows list order: 0 is imageSecond, which picks an image, and 1 is
        // imageFirst, which toggles the flash.
        setOnClickListener(listOf(mBinding.imageSecond, mBinding.imageFirst), BestFragment.ViewCallback<Int> { i ->
            when (i) {
                0 -> {
                    imagePick()
                }
                1 -> {
                    changeFlashLight()
                }
            }
        })
    }

    /**
     * Only zxing Result objects with non-null text are forwarded, and any other raw result is
     * dropped; the method returns false in every case.
     */
    override fun ondecode(rawResult: Any?, barcode: Bitmap?, scaleFactor: Bitmap?): Boolean {
        if (rawResult is Result) {
            if (rawResult.text != null) {
                onCaptureData(CaptureData(rawResult, rawResult.text, barcode))
            }
        }
        return false
    }

    /**
     * The registered callback receives a one-element list holding the accepted text.
     */
    fun setCaptureCallback(callback: BestFragment.ViewCallback<List<TextData>>): CaptureFragment {
        addViewCallback(callback)
        return this
    }

    fun setCaptureView(title: String): CaptureFragment {
        mTitle = title
        return this
    }

    fun setCheckBillCode(checkBillCode: Boolean): CaptureFragment {
        mCheckBillCode = checkBillCode
        return this
    }

    fun setCheckQRCode(checkQRCode: Boolean): CaptureFragment {
        mCheckQRCode = checkQRCode
        return this
    }

    fun setIgnoreCheck(isIgnore: Boolean): CaptureFragment {
        ignoreCheck = isIgnore
        return this
    }

    class CaptureData(private val data: Any, val text: String, private var bitmap: Bitmap?)

    /**
     * The wait flag blocks re-entry while a result is handled. Every rejection path clears it, but
     * on acceptance it stays set while the fragment finishes.
     */
    private fun onCaptureData(data: CaptureData) {
        if (isWaitForTask()) return
        setWaitForTask(true)
        log(data.text)
        if (data.text.isEmpty() || (!Regex(regularExpression).matches(data.text) && !mCheckQRCode)) {
            kit().deviceInfo.vibrate(context, 200)
            toast(R.string.invalidScanCode)
            setWaitForTask(false)
        } else {
            val scanResult: Uri = Uri.parse(data.text)
            // When handleDeepLink returns true, processing stops here and nothing is reported
            // through the view callback.
            if (CommonHelper.handleDeepLink(context!!, scanResult)) return
            // Account-number validation applies only when mCheckBillCode is on and ignoreCheck is
            // off; otherwise any text that reaches this point is accepted.
            if (mCheckBillCode && !this.ignoreCheck) {
                if (isValidAccountNumber(data.text)) {
                    onFinished(data.text)
                } else {
                    kit().deviceInfo.vibrate(context, 200)
                    toast(R.string.invalidBillCode)
                    setWaitForTask(false)
                }
            } else {
                onFinished(data.text)
            }
        }
    }

    private fun onFinished(scanResult: String) {
        onViewCallback(listOf(TextData(scanResult)))
        finish()
    }

    /**
     * Switches only between off and torch; any other flash mode is written back unchanged and is
     * then reported as on. Exceptions from the camera parameters are swallowed.
     */
    private fun changeFlashLight() {
        try {
            mBinding.scanPreview.camera?.let {
                val parameters: Camera.Parameters = it.parameters
                if (Camera.Parameters.FLASH_MODE_OFF == parameters.flashMode) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                } else if (Camera.Parameters.FLASH_MODE_TORCH == parameters.flashMode) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                }
                it.parameters = parameters
                toast(if (Camera.Parameters.FLASH_MODE_OFF == parameters.flashMode) R.string.flashlightOff else R.string.flashlightOn)
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    @SuppressLint("IntentReset")
    private fun imagePick() {
        storagePermission { granted ->
            if (granted == true) {
                val pickImage = Intent(Intent.ACTION_PICK).setType("image/*")
                // Decoding goes ahead only when the result's first value is true and its second
                // value, the returned Intent, is non-null.
                startActivity(pickImage) { data ->
                    if (data.first == true && data.second != null) {
                        // Loading and decoding run in asyncTask. A failure or a missing code
                        // yields "", which onCaptureData rejects with the same vibration and toast
                        // as a bad scan.
                        asyncTask {
                            try {
                                val uri: Uri? = (data.second as Intent).data
                                val bitmap = Glide.with(activity!!).asBitmap().load(uri).submit(imageWidth, imageHeight).get()
                                decodeQrCode(bitmap)?.text ?: ""
                            } catch (e: Throwable) {
                                log(e)
                                ""
                            }
                        }.observe(getFragment()) {
                            // Picked images pass their text as both data and text, with no bitmap.
                            onCaptureData(CaptureData(it, it, null))
                        }
                    }
                }
            }
        }
    }
}
