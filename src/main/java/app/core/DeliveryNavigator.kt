/*
 * Chooses which delivery screens to open based on the user's country, as reported by
 * BaseApplication, and the order-type code stored in AppPrefs. It also holds country-dependent
 * limits and switches for the forms. showDeliveryFragment and showHomeFragment pick among
 * BestCargoDeliveryViewFragment, DeliveryViewFragment and OrderHomeFragment. isTypeOne, isTypeTwo
 * and isTypeThree turn the stored "01", "02" and "03" codes into flags that are true only for
 * Vietnam users. maxCount and fee are computed once, when the object is first touched, so a later
 * change of country or order type does not update them. The get()-based properties are recomputed
 * on every read. Readiness flags combine the country switches with UserSession's dialog state and
 * permission.
 */
package app.core

import android.app.Activity

import app.logistics.ExpressOrderDetail
import com.ixvoro.android.southeast.core.view.fragment.complaints.ComplaintFragment

import com.ixvoro.android.southeast.core.view.fragment.delivery.BestCargoDeliveryViewFragment
import com.ixvoro.android.southeast.core.view.fragment.delivery.DeliveryViewFragment
import com.ixvoro.android.southeast.core.view.fragment.delivery.OrderHomeFragment

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import okhttp3.MediaType
import okhttp3.RequestBody

object DeliveryNavigator {

    val separator = ", "
    val countDefault = 2
    /**
     * Malaysia gives 89, and every other branch gives 0, including a user who matches no listed
     * country.
     */
    val modeCode: Int
        get() {
            if (BaseApplication.getInstance().isMalaysiaUser()) {
                return 89
            } else if (BaseApplication.getInstance().isCambodiaUser()) {
                return 0
            } else if (BaseApplication.getInstance().isVietnamUser()) {
                return 0
            } else if (BaseApplication.getInstance().isSingaporeUser()) {
                return 0
           } else {
               return 0
           }
        }

    val codeA = 2

    val codeB = 7

    /**
     * The floors upstairs delivery covers when the server sends none, the same codeA to codeB
     * range the price tiers fall back to.
     */
    val upstairsMinFloor: Int
        get() = codeA

    /**
     * With codeA 2 and codeB 7, the fallback range covers floors 2 through 7.
     */
    val upstairsMaxFloor: Int
        get() = codeB

    val maxLimit = 999

    /**
     * Set once at first access: 20 for Vietnam users, otherwise maxLimit (999). Because it is a
     * var, callers can overwrite it later.
     */
    var maxCount = if (BaseApplication.getInstance().isVietnamUser()) 20 else maxLimit

    val timeout = 120.0

    val rate = 2.1

    /**
     * The defaults give a 0.01 to 9.99 range. Both bounds are vars, so callers can change them.
     */
    var minWeight = 0.01

    var maxWeight = 9.99

    var fee = 0.01

    /**
     * For Vietnam, pageType 0 opens BestCargo with the detail passed through getInstance. Any
     * other pageType opens DeliveryViewFragment, and the detail is set on expressLiveData only
     * when it is non-null. Malaysia always opens BestCargo and forwards pageType. Other countries
     * open DeliveryViewFragment without applying isResendOrder. For example, a Singapore user with
     * isResendOrder true gets the plain screen.
     */
    fun showDeliveryFragment(
        activity: Activity,
        hideTitleView: Boolean = false,
        pageType: Int = 0,
        expressOrderDetail: ExpressOrderDetail? = null,
        isResendOrder: Boolean = false
    ) {
        if (BaseApplication.getInstance().isVietnamUser()) {
            if (pageType == 0) {
                val fragment = BestCargoDeliveryViewFragment().getInstance(expressOrderDetail)
                fragment.hideTitleView(hideTitleView).isResendOrder(isResendOrder).show(activity)
            } else {
                val fragment = DeliveryViewFragment().isResendOrder(isResendOrder)
                if (expressOrderDetail != null) {
                    fragment.expressLiveData.value = expressOrderDetail
                }
                fragment.hideTitleView(hideTitleView).show(activity)
            }
        } else if (BaseApplication.getInstance().isMalaysiaUser()) {
            val fragment = BestCargoDeliveryViewFragment().getInstance(expressOrderDetail)
            fragment.hideTitleView(hideTitleView).isResendOrder(isResendOrder).setPageType(pageType).show(activity)
        } else {
            val fragment = DeliveryViewFragment()
            if (expressOrderDetail != null) {
                fragment.expressLiveData.value = expressOrderDetail
            }
            fragment.hideTitleView(hideTitleView).show(activity)
        }
    }

    /**
     * Handling of a problem parcel (abnormal, after-sale, platform intervention). Every show mode
     * opens the abnormal-parcel report for the order's waybill: the mall and merchant modes (1-3)
     * have no screens of their own in this app.
     */
    fun openDispose(
        activity: Activity,
        hideTitleView: Boolean,
        showMode: Int,
        order: ExpressOrderDetail,
        isAbnormal: Boolean
    ) {
        ComplaintFragment().getInstance(order.billCode).show(activity)
    }

    /**
     * For Vietnam, the "02" code is checked before "01". Any other code, including "03" or an
     * unknown value, falls through to OrderHomeFragment.
     */
    fun showHomeFragment(activity: Activity) {

        if (BaseApplication.getInstance().isVietnamUser()) {

            if (isTypeTwo) {
                BestCargoDeliveryViewFragment().hideTitleView(true).show(activity)
            } else if (isTypeOne) {
                DeliveryViewFragment().hideTitleView(true).show(activity)
            } else {
                OrderHomeFragment().hideTitleView(true).show(activity)
            }

        } else if (BaseApplication.getInstance().isMalaysiaUser()) {
            OrderHomeFragment().hideTitleView(true).show(activity)
        } else {
            DeliveryViewFragment().hideTitleView(true).show(activity)
        }
    }

    /**
     * Includes Singapore, unlike isDeliveryEnabled and isBestEnabled. A Cambodia user is false in
     * all three.
     */
    val isAnyDeliveryMode: Boolean
        get() {
            return BaseApplication.getInstance().isMalaysiaUser()
                    || BaseApplication.getInstance().isSingaporeUser()
                    || BaseApplication.getInstance().isVietnamUser()
        }

    val isDeliveryEnabled: Boolean
        get() {
            return BaseApplication.getInstance().isMalaysiaUser()
                    || BaseApplication.getInstance().isVietnamUser()
        }

    /**
     * True when delivery is enabled, the dialog value is false or null (not true), and the user
     * has permission.
     */
    val isReadyForDelivery: Boolean
        get() {
            return isDeliveryEnabled && isLoginPending
        }

    /**
     * Needs the dialog value to be exactly true. isReadyForDelivery needs it to be not true, so
     * the two flags are never true at once.
     */
    val isDialogDeliveryReady: Boolean
        get() {
            return isDeliveryEnabled && UserSession.dialogLiveData.value == true && UserSession.hasPermission()
        }

    val isLoginPending: Boolean
        get() {
            return UserSession.dialogLiveData.value != true && UserSession.hasPermission()
        }

    val isBestEnabled: Boolean
        get() {
            return BaseApplication.getInstance().isMalaysiaUser()
                    || BaseApplication.getInstance().isVietnamUser()
        }

    val isCargoMode: Boolean
        get() {
            // Because && binds tighter than ||, this reads as (Vietnam and type "02") or Malaysia.
            return BaseApplication.getInstance().isVietnamUser() && isTypeTwo || BaseApplication.getInstance().isMalaysiaUser()
        }

    val isTypeOne: Boolean
        get() {
            // A Vietnam user with no stored code counts as type one, because the AppPrefs getter
            // defaults to "01".
            return BaseApplication.getInstance().isVietnamUser() && AppPrefs.getMalaySupportOrderType() == "01"
        }

    val isTypeTwo: Boolean
        get() {
            return BaseApplication.getInstance().isVietnamUser() && AppPrefs.getMalaySupportOrderType() == "02"
        }

    val isTypeThree: Boolean
        get() {
            return BaseApplication.getInstance().isVietnamUser() && AppPrefs.getMalaySupportOrderType() == "03"
        }

    // Country switches the send and COD forms read.

    val idCardEnabled: Boolean
        get() = BaseApplication.getInstance().repository.isIdCardEnabled

    val isIdNumberRequired: Boolean
        get() = BaseApplication.getInstance().repository.isIdNumberRequired

    val isPayMethodEnabled: Boolean
        get() = BaseApplication.getInstance().repository.isPayMethodEnabled

    val isLocalFlavor: Boolean
        get() = BaseApplication.getInstance().repository.isLocalFlavor

    val isAmountLimited: Boolean
        get() = BaseApplication.getInstance().repository.isAmountLimited

    fun isUcEnabled(): Boolean = BaseApplication.getInstance().repository.isUcEnabled

    fun isVerifyCodeEnabled(): Boolean = BaseApplication.getInstance().repository.isVerifyCodeEnabled

    /**
     * Whole values print with no fraction, so 3.0f gives "3". Other values use at most two
     * fraction digits with US symbols, and then the decimal separator is swapped for the
     * repository's. For example, 2.5f with ',' gives "2,5".
     */
    fun formatNumber(value: Float): String {
        if (value % 1 == 0f) {
            return value.toInt().toString()
        }
        val source = BaseApplication.getInstance().getRepository().getDecimalSeparator()
        val decimalFormat = DecimalFormat(
        "#" + ".##",
        DecimalFormatSymbols(Locale.US)
    )
        val decimalSymbols = decimalFormat.decimalFormatSymbols
        decimalSymbols.decimalSeparator = source
        decimalFormat.decimalFormatSymbols = decimalSymbols
        return decimalFormat.format(value)
    }

    fun buildBizTypeBody(bizType: String): RequestBody {
        // The string is sent unchanged as a text/plain body.
        return RequestBody.create(MediaType.parse("text/plain"), bizType)
    }
    /**
     * Runs once, after the property initializers, so it replaces fee's 0.01. A stored "03" gives
     * 15.01 and anything else gives 0.01, and changing the stored code later does not update fee.
     */
    init {
        fee = if ("03" == AppPrefs.getMalaySupportOrderType()) 15.01 else 0.01
    }
}
