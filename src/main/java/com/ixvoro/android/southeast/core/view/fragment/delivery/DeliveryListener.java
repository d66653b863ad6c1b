/*
 * Declares callbacks that pass the details chosen for a delivery order, such as the coupon, COD
 * account, pickup slot, items or bound waybill, to an implementer. They also ask it to toggle
 * loading or start creating an account.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery;

import app.model.DeliveryTimeSlot;

import app.cod.BankAccount;

import app.coupon.Coupon;

import app.logistics.ItemInfo;

import java.util.ArrayList;

public interface DeliveryListener {
    void setCoupon(Coupon coupon);

    void setCodInfo(BankAccount info);

    void setRemarks(String message);

    void setItemName(String name);

    void setPackageServiceType(int type);

    void setOtherService(String fragmentName);

    void showLoading();

    void dismissLoading();

    void setPickTime(DeliveryTimeSlot timeSlot);

    void subItems(ArrayList<ItemInfo> items);

    void setBoundWaybill(String waybill);

    void createNewAccount();
}
