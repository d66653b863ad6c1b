/*
 * Shows a captured ID card side chosen by previewAuthInfo.contentType and lets the user confirm
 * it. For the front side, the editable fields are filled from the OCR result, and two date pickers
 * set the start and end dates. The retake button clears that side's stored capture and reopens
 * UserCameraFragment for the same side. The submit button checks the front fields in order and
 * then opens the camera for the back side; for the back side it stores the result and calls
 * onCompleteListener. previewAuthInfo must be set before initView runs, because every branch reads
 * it there.
 */
package com.ixvoro.android.southeast.core.view.fragment.auth

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.base.ui.BaseBindingFragment
import app.ui.binding.ButtonPanelBinding
import com.ixvoro.android.southeast.core.R
import app.core.formatDate
import app.core.formatDateTime
import app.ocr.IdCardInfo
import org.joda.time.DateTime
import app.model.AuthInfo
import java.util.Calendar

class AuthPhotoPreviewFragment : BaseBindingFragment<ButtonPanelBinding>() {

    /**
     * This is the shared flow state. It is changed here and then handed to the next
     * UserCameraFragment, so the next screen sees the same object with the cleared or confirmed
     * fields.
     */
    var previewAuthInfo: AuthInfo = AuthInfo()
    /**
     * Collects what the user confirms. For the front it holds names, numbers and both dates; for
     * the back only imagePath is filled in before it is stored.
     */
    val confirmIdCardInfoResponse = IdCardInfo()

    override fun getLayoutId(): Int {
        return R.layout.button_panel
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.auth_photo_preview_title)
        // If contentType matches neither string, no image or fields are set up, and submit does
        // nothing but finish.
        when (previewAuthInfo.contentType) {
            "IDCardFront" -> {
                mBinding.iconImage.setImageBitmap(previewAuthInfo.iDCardFrontBitmap)
                mBinding.textFour.text = getString(R.string.auth_face_expire_time_title)
                mBinding.layoutOne.visibility = View.VISIBLE
                mBinding.layoutFour.visibility = View.GONE

                // Prefill the editable fields with the OCR result of the front side
                mBinding.editTwo.setText(previewAuthInfo.ocrFrontInfo?.name.orEmpty())
                mBinding.editFour.setText(previewAuthInfo.ocrFrontInfo?.gender.orEmpty())
                mBinding.editThree.setText(previewAuthInfo.ocrFrontInfo?.address.orEmpty())
                mBinding.editFive.setText(previewAuthInfo.ocrFrontInfo?.issuingAuthority.orEmpty())
                mBinding.editOne.setText(previewAuthInfo.ocrFrontInfo?.idNumber.orEmpty())
                // An OCR start date is also stored, not just shown, so the submit start-date check
                // passes without opening the picker.
                previewAuthInfo.ocrFrontInfo?.startDate?.let { date ->
                    mBinding.textTwo.text = date.formatDateTime(null, false)
                    confirmIdCardInfoResponse.startDate = date
                }

                mBinding.layoutTwo.setOnClickListener {
                    val calendar = Calendar.getInstance()

                    // The picker opens on the stored date, or on today if none is stored yet.
                    confirmIdCardInfoResponse.startDate?.let {
                        calendar.time = it.toDate()
                    }

                    // The date-set listener is null because the positive button is rewired below.
                    // getButton only returns the button after show() has built the dialog, so
                    // show() must come first.
                    val dialog = DatePickerDialog(
                        requireContext(),
                        null,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    dialog.show()
                    // The positive button reads the picker directly instead of using a date-set listener
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        setOnClickListener {
                            val mDatePicker: DatePicker = dialog.datePicker
                            val year = mDatePicker.year
                            val month = mDatePicker.month
                            val day = mDatePicker.dayOfMonth

                            // A fresh Calendar starts at the current time, so the time fields are
                            // zeroed and the stored value is midnight local time of the picked
                            // day. DatePicker months are zero-based like Calendar.MONTH, so month
                            // 0 (January) passes straight through.
                            val selectedDate: Calendar = Calendar.getInstance()
                            selectedDate.set(Calendar.YEAR, year)
                            selectedDate.set(Calendar.MONTH, month)
                            selectedDate.set(Calendar.DAY_OF_MONTH, day)
                            selectedDate.set(Calendar.HOUR_OF_DAY, 0)
                            selectedDate.set(Calendar.MINUTE, 0)
                            selectedDate.set(Calendar.SECOND, 0)
                            selectedDate.set(Calendar.MILLISECOND, 0)

                            // The picked value is a java.util.Date, so it is shown with
                            // formatDate, while the OCR value above is a DateTime shown with
                            // formatDateTime.
                            mBinding.textTwo.text = selectedDate.time.formatDate(null, false)
                            confirmIdCardInfoResponse.startDate = DateTime(selectedDate.time)
                            dialog.dismiss()
                        }
                    }
                }

                previewAuthInfo.ocrFrontInfo?.endDate?.let { eDate ->
                    mBinding.textThree.text = eDate.formatDateTime(null, false)
                    confirmIdCardInfoResponse.endDate = eDate
                }

                // Works the same way as the start-date picker, but for endDate. Submit never
                // checks endDate, so it may stay null.
                mBinding.layoutThree.setOnClickListener {
                    val calendar = Calendar.getInstance()
                    confirmIdCardInfoResponse.endDate?.let {
                        calendar.time = it.toDate()
                    }
                    val dialog = DatePickerDialog(
                        requireContext(),
                        null,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    dialog.show()
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        setOnClickListener {
                            val mDatePicker: DatePicker = dialog.datePicker
                            val year = mDatePicker.year
                            val month = mDatePicker.month
                            val day = mDatePicker.dayOfMonth
                            val selectedDate: Calendar = Calendar.getInstance()
                            selectedDate.set(Calendar.YEAR, year)
                            selectedDate.set(Calendar.MONTH, month)
                            selectedDate.set(Calendar.DAY_OF_MONTH, day)
                            selectedDate.set(Calendar.HOUR_OF_DAY, 0)
                            selectedDate.set(Calendar.MINUTE, 0)
                            selectedDate.set(Calendar.SECOND, 0)
                            selectedDate.set(Calendar.MILLISECOND, 0)

                            mBinding.textThree.text = selectedDate.time.formatDate(null, false)
                            confirmIdCardInfoResponse.endDate = DateTime(selectedDate.time)
                            dialog.dismiss()
                        }
                    }
                }
            }

            "IDCardBack" -> {
                // The back side hides layoutOne, which holds the front's editable fields.
                // layoutFour is left as the layout defines it.
                mBinding.iconImage.setImageBitmap(previewAuthInfo.iDCardBackBitmap)
                mBinding.textFour.text = getString(R.string.auth_unit)
                mBinding.layoutOne.visibility = View.GONE
            }
        }

        // Retake: clears only the current side's bitmap, path and confirmed info, then reopens the
        // camera for that side with the same previewAuthInfo.
        mBinding.secondButton.setOnClickListener {
            when (previewAuthInfo.contentType) {
                "IDCardFront" -> {
                    val oldFragment = UserCameraFragment()
                    previewAuthInfo.iDCardFrontBitmap = null
                    previewAuthInfo.iDCardFrontPath = null
                    previewAuthInfo.confirmFrontInfo = null
                    oldFragment.contentType = "IDCardFront"
                    oldFragment.mAuthInfo = previewAuthInfo
                    oldFragment.show(activity)
                }

                "IDCardBack" -> {
                    val oldFragment = UserCameraFragment()
                    previewAuthInfo.iDCardBackBitmap = null
                    previewAuthInfo.iDCardBackPath = null
                    previewAuthInfo.confirmBackInfo = null
                    oldFragment.contentType = "IDCardBack"
                    oldFragment.mAuthInfo = previewAuthInfo
                    oldFragment.show(activity)
                }
            }
            // Closes this preview after the camera is shown, so going back does not return to the
            // discarded capture.
            finish()
        }

        mBinding.submitButton.setOnClickListener {
            // The checks run in order: name, address, issuing authority, ID number, start date,
            // image path. The first empty one shows its toast and returns before finish, so the
            // user stays here. Gender and end date are stored without checks.
            if (previewAuthInfo.contentType == "IDCardFront") {
                confirmIdCardInfoResponse.name = mBinding.editTwo.text.toString().trim()
                if (TextUtils.isEmpty(confirmIdCardInfoResponse.name)) {
                    toast(R.string.auth_name_verify_hint)
                    return@setOnClickListener
                }

                confirmIdCardInfoResponse.gender = mBinding.editFour.text.toString().trim()
                confirmIdCardInfoResponse.address = mBinding.editThree.text.toString().trim()
                if (TextUtils.isEmpty(confirmIdCardInfoResponse.address)) {
                    toast(R.string.auth_address_verify_hint)
                    return@setOnClickListener
                }

                confirmIdCardInfoResponse.issuingAuthority =
                    mBinding.editFive.text.toString().trim()
                if (TextUtils.isEmpty(confirmIdCardInfoResponse.issuingAuthority)) {
                    toast(R.string.auth_issuing_authority_verify_hint)
                    return@setOnClickListener
                }

                confirmIdCardInfoResponse.idNumber = mBinding.editOne.text.toString().trim()
                if (TextUtils.isEmpty(confirmIdCardInfoResponse.idNumber)) {
                    toast(R.string.auth_id_number_verify_hint)
                    return@setOnClickListener
                }

                if (confirmIdCardInfoResponse.startDate == null) {
                    toast(R.string.auth_valid_start_date_verify_hint)
                    return@setOnClickListener
                }

                // imagePath is not editable; it comes only from the front OCR result.
                confirmIdCardInfoResponse.imagePath = previewAuthInfo.ocrFrontInfo?.imagePath
                if (TextUtils.isEmpty(confirmIdCardInfoResponse.imagePath)) {
                    toast(R.string.auth_image_upload_verify_hint)
                    return@setOnClickListener
                }
                // Only a fully valid front is stored into previewAuthInfo, and then capture moves
                // on to the back side.
                previewAuthInfo.confirmFrontInfo = confirmIdCardInfoResponse
                val oldFragment = UserCameraFragment()
                oldFragment.contentType = "IDCardBack"
                oldFragment.mAuthInfo = previewAuthInfo
                oldFragment.show(activity)
            } else if (previewAuthInfo.contentType == "IDCardBack") {
                // The back side is checked only for its OCR image path.
                confirmIdCardInfoResponse.imagePath = previewAuthInfo.ocrBackInfo?.imagePath
                if (TextUtils.isEmpty(confirmIdCardInfoResponse.imagePath)) {
                    toast(R.string.auth_image_upload_verify_hint)
                    return@setOnClickListener
                }
                previewAuthInfo.confirmBackInfo = confirmIdCardInfoResponse
                // The listener is optional; if it is absent, the screen just finishes with the
                // back info stored.
                previewAuthInfo.onCompleteListener?.invoke()
            }
            finish()
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonPanelBinding {
        return ButtonPanelBinding.inflate(layoutInflater)
    }
}
