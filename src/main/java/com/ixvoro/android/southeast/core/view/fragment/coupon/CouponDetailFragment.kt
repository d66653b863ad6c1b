/*
 * Shows one coupon's details: the coupon number arrives through the fragment arguments, and the
 * detail is fetched from the server. The number is then drawn as a QR code and a barcode sized to
 * their image views. initView reads the argument, schedules size measurements for after layout,
 * starts the request and wires up the save button. The response callback fills mDetail, which the
 * rules menu item needs before it will open. Saving renders the QR background view into a bitmap
 * and writes it to the gallery once storage permission is granted.
 */
package com.ixvoro.android.southeast.core.view.fragment.coupon

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BarcodeUtils
import app.core.BaseRequest
import app.core.saveBitmapToGallery
import app.core.setDebouncedClickListener
import app.ui.binding.MarqueeGuidelineBinding
import app.coupon.CouponResponse
import com.ixvoro.android.southeast.core.R

class CouponDetailFragment : BaseBindingFragment<MarqueeGuidelineBinding>() {

  companion object {
    /**
     * Argument key written by getInstance and read back in initView.
     */
    private val KEY = "number"
    fun getInstance(number: String) =
      CouponDetailFragment().apply {
        arguments = Bundle().also { it.putString(KEY, number) }
      }
  }

  /**
   * Edge length of the QR code in pixels; it stays at 100dp until the measurement posted in
   * initView replaces it with the image view's width.
   */
  private var size = CommonHelper.dpToPx(100f)
  internal var mBarWidth = 0
  internal var mBarHeight = 0
  private var mCouponNumber: String? = null
  private var qrCodeBitmap: Bitmap? = null
  internal var mDetail: CouponResponse? = null

  /**
   * Copies what the view currently draws into a new ARGB_8888 bitmap; the view must already be
   * laid out with a non-zero width and height.
   */
  private fun getViewBitmap(view: View): Bitmap {
    val toBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(toBitmap)
    view.draw(canvas)
    return toBitmap
  }

  private fun showQRCode() {
    mCouponNumber?.let {
      // A number shorter than 16 characters draws nothing and leaves qrCodeBitmap null, which also
      // keeps the save button from doing anything.
      if (it.length >= 16) {
        qrCodeBitmap = BarcodeUtils.createQrCode(it, size, size)
        val bitmap = BarcodeUtils.encodeBarcode(it, mBarWidth, mBarHeight)
        mBinding.cornerMark.setImageBitmap(bitmap)
        if (qrCodeBitmap != null) mBinding.imgQr.setImageBitmap(qrCodeBitmap)
      }
    }
  }

  fun getDetailInfo() {
    showLoadingView(R.string.loading)
    BaseRequest.getCouponDetail(mCouponNumber!!).toLiveDataResult().observe(fragment) {
      CommonHelper.dismissLoading()
      // The loading view is dismissed on every result, but an empty response leaves the previous
      // detail and images untouched.
      if (it == null || it.data == null) return@observe
      mDetail = it.data
      showQRCode()
      mBinding.marquee.setText(mDetail!!.rule!!.name)
      mBinding.title.setText("${requireContext().getString(R.string.coupon_number_label)}${mCouponNumber!!}")
    }
  }

  @SuppressLint("CheckResult", "UseRequireInsteadOfGet")
  override fun initView() {
    super.initView()
    if (arguments != null) {
      mCouponNumber = arguments!!.getString(KEY)
    }
    // post runs after layout, so these fields hold the measured sizes only once layout has run;
    // showQRCode uses whatever values they hold when the response arrives.
    mBinding.imgQr.post { size = mBinding.imgQr.width }
    mBinding.cornerMark.post {
      mBarWidth = mBinding.cornerMark.width
      mBarHeight = mBinding.cornerMark.height
    }
    getDetailInfo()

    mBinding.button.setDebouncedClickListener {
      storagePermission { aBoolean ->
        if (aBoolean == true) {
          if (qrCodeBitmap != null) {
            try {
              // The file name is the coupon number followed by Qr, for example 1234567890123456Qr;
              // a failure while saving is logged and not shown to the user.
              saveBitmapToGallery(context!!, getViewBitmap(mBinding.viewQrBg), "${mCouponNumber!!}Qr")
            } catch (e: Exception) {
              log(e)
            }
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Needed so that onCreateOptionsMenu is called for this fragment.
    setHasOptionsMenu(true)
    setContentView(R.layout.fragment_coupon_detail)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Removes any items the host has already placed before adding this screen's menu.
    menu.clear()
    inflater.inflate(R.menu.coupon_detail, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_rules) {
      // The rules dialog opens only once the detail has loaded; every path still returns the
      // superclass result.
      if (mDetail == null) return super.onOptionsItemSelected(item)
      RulesFragment().let {
        it.setCouponResponse(mDetail!!).show(activity)
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): MarqueeGuidelineBinding {
    return MarqueeGuidelineBinding.inflate(inflater, container, false)
  }
}
