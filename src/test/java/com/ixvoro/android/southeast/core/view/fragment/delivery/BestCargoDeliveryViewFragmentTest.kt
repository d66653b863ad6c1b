/*
 * Exercises the Send tab's order form against the store. book seeds a default sender and one
 * receiver for an account, openForm opens the form from the order home and picks that receiver,
 * and goods fills the goods screen. The tests place a domestic order and bind a scanned waybill to
 * it. They also check that a receiver in an unserved province brings up a dialog and keeps the
 * receiver block hidden. Finally, a contract customer enters a receiver abroad with a country and
 * a declared value.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.databinding.ChoseAddressItemBinding
import android.os.Looper
import android.view.View
import app.core.UserSession
import com.ixvoro.android.southeast.core.view.fragment.address.BestCargoCreateAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.address.ChoseAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.address.row
import com.ixvoro.android.southeast.core.view.fragment.address.rows
import com.ixvoro.android.southeast.core.view.fragment.address.startedScreen
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import com.ixvoro.android.southeast.core.view.fragment.opened
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import testing.AppTest
import java.time.Duration

/**
 * Builds a mutable address map from numeric province and city ids. The id joins the two, so
 * province 10 and city 101 give 10101, with names P10 and C101. The map is mutable so callers can
 * add fields such as isDefault.
 */
fun address(name: String, phone: String, detail: String, province: Int, city: Int) = mutableMapOf<String, Any>(
    "id" to "${province}${city}", "name" to name, "phone" to phone, "addressDetail" to detail,
    "province" to "P$province", "provinceId" to "$province", "city" to "C$city", "cityId" to "$city", "zipCode" to "40000")

/** The Send tab's entries, a receiver from the book or abroad, goods, fee, the order placed and its waybill bound. */
@RunWith(RobolectricTestRunner::class)
class BestCargoDeliveryViewFragmentTest : AppTest() {

    private fun book(account: Store.Account, receiverProvince: Int) {
        // The sender is both flagged in its map and set on the account, and the form must show it
        // as the default sender.
        val sender = address("Aminah", "0123456789", "12 Jalan Kebun", 10, 101).apply { put("isDefault", "true") }
        store.addressBook("sender", account).add(sender)
        account.defaultSender = sender
        // The receiver's province comes from the caller: the tests below expect 30 to be served
        // and 99 to be refused.
        store.addressBook("addressee", account).add(address("Wei Ling", "0198765432", "3 Lebuh Pantai", receiverProvince, 301))
    }

    private fun openForm(): Pair<BestCargoDeliveryViewFragment, android.app.Activity> {
        val home = OrderHomeFragment().hideTitleView(true)
        val homeActivity = open(home)
        home.mBinding.linearLayout2.performClick()
        val (form, activity) = startedScreen<BestCargoDeliveryViewFragment>(homeActivity)
        // form.view is checked first because the new screen may not have created its view yet when
        // polling starts.
        waitFor("the default sender") { form.view != null && form.mBinding.valueLabel13.text.contains("Aminah") }
        form.mBinding.sectionRow6.performClick()
        val (picker) = startedScreen<ChoseAddressFragment>(activity)
        // The book holds one receiver, so the picker must show exactly one row before that row is
        // tapped.
        waitFor("the receivers") { picker.view != null && picker.mBinding.recyclerView.rows() == 1 }
        (picker.mBinding.recyclerView.row(0).tag as ChoseAddressItemBinding).contentLayout.performClick()
        // Picking the row hands the receiver back to the form; callers still wait for it to appear
        // in the receiver label.
        return form to activity
    }

    @After
    fun noContract() {
        // The session's dialog data is cleared so a value set during one test does not carry into
        // the next.
        UserSession.dialogLiveData.value = null
    }

    // Fills the goods screen with item Books and weight 2, marks it a document and confirms, then
    // sets a send choice on the form. The stored order later shows these as Books, 2.0 and the
    // document type name.
    private fun goods(form: BestCargoDeliveryViewFragment, activity: android.app.Activity) {
        form.mBinding.optionRow2.performClick()
        val (goods) = startedScreen<ItemInformationFragment>(activity)
        waitFor("the goods form") { goods.view != null }
        goods.mBinding.inputTwo.setText("Books")
        goods.mBinding.inputFive.setText("2")
        // A new order starts as a parcel; books go as a document.
        goods.mBinding.checkBoxOne.isChecked = true
        goods.mBinding.textThree.performClick()
        // This choice is made on the order form, not on the goods screen.
        form.mBinding.choiceButton4.isChecked = true
    }

    @Test
    fun placesAnExpressOrder() {
        val account = logIn()
        book(account, 30)
        val (form, activity) = openForm()
        waitFor("the receiver") { form.mBinding.valueLabel10.text.contains("Wei Ling") }
        goods(form, activity)
        // The fee is checked by its leading digits once the goods and receiver are in.
        waitFor("the fee") { form.mBinding.headerSection.totalFeeTv.text.startsWith("12") }
        form.mBinding.confirmButton.performClick()
        // Confirming before the two boxes below are ticked only shows the agreement toast.
        assertEquals(form.getString(R.string.delivery_if_you_agreement), ShadowToast.getTextOfLatestToast())
        form.mBinding.optionCheckBox8.isChecked = true
        form.mBinding.optionCheckBox6.isChecked = true
        screenshot(activity, "send.png")
        Thread.sleep(600)
        form.mBinding.confirmButton.performClick()
        waitFor("the order") { store.orders(account).isNotEmpty() }
        // The stored order records both names, the goods, weight 2 as 2.0, zeros for send and
        // goods type, and the document type name.
        val order = store.orders(account)[0]
        assertEquals(listOf("Aminah", "Wei Ling", "Books", "2.0", "0", "0", form.getString(R.string.goodsTypeDocument)),
            listOf("senderName", "addresseeName", "itemName", "goodsWeight", "sendType", "goodsType", "specialName").map { order[it] })
        val (result, resultActivity) = startedScreen<DeliveryResultFragment>(activity)
        waitFor("the result") { result.view != null }
        assertEquals(form.getString(R.string.sendSuccessfully), result.mBinding.captionText.text.toString())
        // The new order has no waybill yet, so a scanned one is bound to it.
        result.mBinding.leftButton.performClick()
        val (scan) = startedScreen<CaptureFragment>(resultActivity)
        waitFor("the scanner") { scan.view != null }
        // The decode callback is fed a CODE_128 result directly, so no camera frame is needed.
        scan.ondecode(Result("MY1001", null, null, BarcodeFormat.CODE_128), null, null)
        // The bound waybill is read from the same order map the store holds.
        waitFor("the bound waybill") { order["billCode"] == "MY1001" }
        // The result's Order details shows the order placed, its goods among it.
        result.mBinding.thirdButton.performClick()
        val (detail) = opened(resultActivity, ExpressInfoFragment::class.java)
        waitFor("the goods") { detail.mBinding.tvGoods.text.toString() == "Books" }
    }

    @Test
    fun refusesAReceiverOutsideTheServedAreas() {
        book(logIn(), 99)
        val (form, _) = openForm()
        // The refusal arrives as an AlertDialog, and the receiver block stays hidden.
        waitFor("the refusal") { org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        assertEquals(View.GONE, form.mBinding.receiverInfoLayout.visibility)
    }

    @Test
    fun sendsAbroadWithACountryAndADeclaredValue() {
        // The account is registered rather than logged in, so the binding and order type are set
        // before logInOnScreen runs the account check.
        val account = store.register("0123456789", "Secret99")
        book(account, 30)
        // A contract customer (the account check then offers cargo and cross-border) whose order types include cargo.
        store.contractBindings[account.userId] = mapOf("cusid" to "C100", "cusname" to "Kedai Aminah")
        store.supportOrderType = "03"
        logInOnScreen(account)
        val home = OrderHomeFragment().hideTitleView(true)
        val homeActivity = open(home)
        screenshot(homeActivity, "order-home.png")
        // Both extra entries are visible for this contract customer, and linearLayout3 then opens
        // the form for sending abroad.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(home.mBinding.linearLayout1, home.mBinding.linearLayout3).map { it.visibility })
        home.mBinding.linearLayout3.performClick()
        val (form, activity) = startedScreen<BestCargoDeliveryViewFragment>(homeActivity)
        waitFor("the default sender") { form.view != null && form.mBinding.valueLabel13.text.contains("Aminah") }
        form.mBinding.receiverEditRow.performClick()
        val (receiver) = startedScreen<BestCargoCreateAddressFragment>(activity)
        waitFor("the receiver form") { receiver.view != null }
        with(receiver.mBinding) {
            phoneInput.setText("Tan")
            nameInput.setText("0123456780")
            createAddressDetailEt.setText("1 Orchard Road")
            submitButton.performClick()
            // Submitting the receiver with no country picked is refused with the missing-country
            // toast.
            assertEquals(receiver.getString(R.string.country_missing), ShadowToast.getTextOfLatestToast())
            footerRow.performClick()
            // runCatching turns an exception from reading the popup before it exists into false,
            // so the wait just continues.
            waitFor("the countries") { runCatching { receiver.selectCountryPopup.isShowing }.getOrDefault(false) }
            // Item 0 is the country that the final check expects as SG.
            receiver.selectCountryPopup.performItemClick(0)
            Thread.sleep(600)
            submitButton.performClick()
        }
        // The main looper is idled for a second so work posted with delays up to that long runs
        // before the form is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the receiver") { form.mBinding.valueLabel10.text.contains("Tan") }
        goods(form, activity)
        form.mBinding.optionCheckBox8.isChecked = true
        form.mBinding.optionCheckBox6.isChecked = true
        form.mBinding.confirmButton.performClick()
        // With a receiver abroad the form also needs a declared value, and confirming without one
        // shows this toast.
        assertEquals(form.getString(R.string.delivery_please_declared_value), ShadowToast.getTextOfLatestToast())
        form.mBinding.deliveryReportValueTv.setText("100")
        Thread.sleep(600)
        form.mBinding.confirmButton.performClick()
        waitFor("the order") { store.orders(account).isNotEmpty() }
        // The stored order is marked cross-border and carries the picked country code and the
        // declared 100 as 100.0.
        assertEquals(listOf("true", "SG", "100.0"), listOf("isCrossBorder", "addresseeCountry", "declaredValue").map { store.orders(account)[0][it] })
    }
}
