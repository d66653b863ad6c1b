package app.model;

import com.google.gson.annotations.SerializedName;

import app.coupon.CouponRule;

/**
 * Unbind response: an optional coupon rule and whether the original phone was unbound, both read
 * unchanged from the JSON.
 */
public final class UnbindResult {

    @SerializedName("coupon")
    private CouponRule coupon;

    @SerializedName("originalPhoneUnbound")
    private boolean originalPhoneUnbound;

    public final CouponRule getCoupon() {
        return coupon;
    }

    public final boolean isOriginalPhoneUnbound() {
        return originalPhoneUnbound;
    }

}
