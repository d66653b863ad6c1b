/*
 * Lists the order, delivery and payment statuses, each pairing a type code string with a display
 * string resource and three capability flags for ordering, signing and access.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.info

import com.ixvoro.android.southeast.core.R
import androidx.annotation.StringRes

/**
 * 状态
 */
enum class ExpressState(
    type: String,
    @StringRes mTextRes: Int,
    isSupportOrdering: Boolean,
    isSupportSign: Boolean,
    isSupportAccess: Boolean
) {

    Pick_Failed("02", R.string.pickup_failed, false, false, false),
    Pick_Success("01", R.string.pickup_success2, false, false, false),
    Received("03", R.string.received, true, false, true),
    On_Way("20", R.string.on_delivery, true, false, true),
    /**
     * Codes are not unique: "16" is shared by On_delivery and On_delivery_vn, and "06" by Signed
     * and Signed_vn.
     */
    On_delivery("16", R.string.on_delivery1, true, false, true),
    On_delivery_vn("16", R.string.on_delivery2, true, false, true),
    Signed("06", R.string.signed, true, true, true),
    /**
     * The type holds two codes joined by a comma instead of a single code.
     */
    Partial_Sign("06,601", R.string.partial_sign, true, true, true),
    Signed_vn("06", R.string.signed2, true, true, true),
    Create_Success("00", R.string.created_success, false, false, false),
    Closed("04", R.string.self_collect_closed, false, false, false),
    Canceled(",", R.string.canceled, false, false, false),
    Problem("problem", R.string.problem_orders, true, false, true),
    Abnormal("abnormal", R.string.abnormal, true, false, true),
    CreatedSuccess("createdSuccess", R.string.airport_created_success, true, false, false),
    ReturnSign("returnSign", R.string.return_sign_in, true, true, true),
    /**
     * These payment states use single-digit strings, which differ as strings from two-digit codes
     * such as "03".
     */
    Unpaid("3", R.string.unpaid, false, false, false),
    Paying("2", R.string.paying, false, false, false),
    Paid("1", R.string.paid, false, false, false),
    NoPaid("4", R.string.no_paid, false, false, false),
    //退货运单
    Returning("21", R.string.returning, true, false, true),
    Return_Signed("17", R.string.return_signed, true, true, true);

    /**
     * Each property is a var with a setter. Since every enum constant is a single shared instance,
     * a change made through any reference is seen by all code using that constant.
     */
    var type: String = type
        set
        get
    @StringRes
    var stringRes: Int = mTextRes
        set
        get
    var isSupportOrdering = isSupportOrdering
        set
        get
    var isSupportSign = isSupportSign
        set
        get
    var isSupportAccess = isSupportAccess
        set
        get
}
