/*
 * Tests the sender form reached from the address book, along with three helpers that other tests
 * use. startedScreen takes the intent the activity, or else its application, last started and
 * builds a set-up, visible BestActivity for it. row forces a measure and layout of the list's
 * window before reading a child. rows counts the adapter's data rather than the laid-out children.
 * Each test logs in, and openForm opens the book, waits for its sender list to stop refreshing and
 * taps add. The tests then fill the form by postcode, map pin or city search, or set the default
 * and delete from the book's list.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseLoadMoreAdapter
import app.ui.binding.SwipeItemBinding
import app.view.event.BestFragment
import com.google.android.gms.maps.model.LatLng
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.city.CityFragment
import com.ixvoro.android.southeast.core.view.fragment.map.MapChoseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit
import testing.AppTest
import testing.deviceAt
import testing.tap

/** The screen the last show(activity) from this activity started, and its activity. */
@Suppress("UNCHECKED_CAST")
fun <F : BestFragment> startedScreen(from: Activity): Pair<F, BestActivity> {
    // Checks the activity first and the application second, because a start may be recorded on
    // either.
    val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
    // Unlike opened, this neither waits nor checks the type, so it must follow the tap that starts
    // the screen; the cast on the next line is unchecked.
    val activity = Robolectric.buildActivity(BestActivity::class.java, intent).setup().visible().get()
    return BestFragment.get(activity) as F to activity
}

/** Row i of the list, once its window is laid out. */
fun RecyclerView.row(i: Int): View {
    rootView.run {
        // Measures the root view at its current size and lays it out; without this pass the
        // RecyclerView may have no children yet, and getChildAt would return null.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }
    return getChildAt(i)
}

/**
 * Counts the adapter's data rather than its child views, so it works before layout; it requires
 * the adapter to be a BaseLoadMoreAdapter.
 */
fun RecyclerView.rows(): Int = (adapter as BaseLoadMoreAdapter<*, *>).dataList.size

/**
 * In Malaysia the cargo form stands for the address form: the book's "add" opens the form; a
 * postcode or the city search fills state and city; a pin on the map fills the detail address; the
 * sender is saved and listed; the book moves the default sender and deletes.
 */
@RunWith(RobolectricTestRunner::class)
class BestCargoCreateAddressFragmentTest : AppTest() {

    private fun openForm(): Triple<BestCargoCreateAddressFragment, Activity, AddressFragment> {
        val book = MyAddressFragment()
        val activity = open(book)
        // The book hosts the sender list as a child fragment; the first AddressFragment is the one
        // used.
        val senders = book.childFragmentManager.fragments.filterIsInstance<AddressFragment>().first()
        // Waits for the first load to end before tapping add.
        waitFor("the sender list") { !senders.mBinding.swipeRefresh.isRefreshing }
        senders.mBinding.addButton.performClick()
        val (form, formActivity) = startedScreen<BestCargoCreateAddressFragment>(activity)
        // The form's binding is used only after its view exists.
        waitFor("the form") { form.view != null }
        return Triple(form, formActivity, senders)
    }

    @Test
    fun addressBookAddsASenderFoundByPostcode() {
        val account = logIn()
        val (form, formActivity, senders) = openForm()
        with(form.mBinding) {
            // The field names do not match their contents: phoneInput takes the name and nameInput
            // the phone, as the saved map checked below confirms.
            phoneInput.setText("Aminah")
            nameInput.setText("0123456789")
            createAddressDetailEt.setText("12 Jalan Kebun")
            // With no postcode, the submit is refused with the invalid_postcode toast.
            submitButton.performClick()
            assertEquals(form.getString(R.string.invalid_postcode), ShadowToast.getTextOfLatestToast())

            // Focus goes into the postcode field and then on to the detail field before the wait
            // for the found city to appear in nameLabel.
            extraInput.requestFocus()
            extraInput.setText("40000")
            createAddressDetailEt.requestFocus()
            waitFor("the city of the postcode") { nameLabel.text.contains("Shah Alam") }
            // Checking the box makes the sender the default: isDefault is saved as "true", and the
            // account's defaultSender becomes that very map.
            notifyCheckBox.isChecked = true
            screenshot(formActivity, "address.png")
            Thread.sleep(500)
            submitButton.performClick()
        }
        waitFor("the saved sender") { store.addressBook("sender", account).isNotEmpty() }
        val saved = store.addressBook("sender", account)[0]
        // The saved map is compared field by field; Selangor and Shah Alam come from the postcode
        // 40000, not from typing.
        assertEquals(listOf("Aminah", "0123456789", "Selangor", "Shah Alam", "40000", "true"),
            listOf("name", "phone", "province", "city", "zipCode", "isDefault").map { saved[it] })
        waitFor("the list to show it") { senders.mBinding.addressRv.rows() == 1 }
        // Uses identity, not equality: the account's default must be the same map object that the
        // store holds.
        assertTrue(account.defaultSender === saved)
    }

    @Test
    fun mapPinFillsTheDetailAddress() {
        val account = logIn()
        // Places the device at these coordinates; the picker's camera must centre on them.
        deviceAt(3.0733, 101.5185)
        val (form, formActivity, _) = openForm()
        form.mBinding.sectionFiveRow.tap()
        val (picker, pickerActivity) = startedScreen<MapChoseFragment>(formActivity)
        val place = Address(Locale.ENGLISH).apply { setAddressLine(0, "12 Jalan Kebun, Shah Alam"); postalCode = "40000" }
        // Reads the picker's private geocoder field by reflection, so that its shadow returns the
        // prepared address for the lookup.
        val geocoder = MapChoseFragment::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(picker)
        shadowOf(geocoder as Geocoder).setFromLocation(listOf(place))
        // Advances the main looper by 200 ms, so work queued after the geocoder setup runs before
        // the wait.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        waitFor("the address of the position") { picker.mBinding.tvConfirm.visibility == View.VISIBLE }
        assertEquals(LatLng(3.0733, 101.5185), picker.mMap!!.cameraPosition.target)
        screenshot(pickerActivity, "address-map.png")
        // Confirming carries the address line back into the form's detail field, which is checked
        // next.
        picker.mBinding.tvConfirm.tap()
        with(form.mBinding) {
            assertEquals("12 Jalan Kebun, Shah Alam", createAddressDetailEt.text.toString())
            phoneInput.setText("Aminah")
            nameInput.setText("0123456789")
            extraInput.requestFocus()
            extraInput.setText("40000")
            createAddressDetailEt.requestFocus()
            waitFor("the city of the postcode") { nameLabel.text.contains("Shah Alam") }
            submitButton.tap()
        }
        waitFor("the saved sender") { store.addressBook("sender", account).isNotEmpty() }
        // The pin's address, not a typed one, is what gets saved as addressDetail.
        assertEquals("12 Jalan Kebun, Shah Alam", store.addressBook("sender", account)[0]["addressDetail"])
    }

    @Test
    fun citySearchFillsTheForm() {
        logIn()
        val (form, formActivity, _) = openForm()
        // The city picker opens as a fragment in the form's own activity, so it is looked up there
        // rather than through a started intent.
        form.mBinding.nameRow.performClick()
        waitFor("the city picker") { (formActivity as BestActivity).supportFragmentManager.fragments.any { it is CityFragment && it.view != null } }
        val cities = (formActivity as BestActivity).supportFragmentManager.fragments.first { it is CityFragment } as CityFragment
        // Sets the query on every check and passes once exactly one row matches, so cities that
        // load after the first set are still filtered.
        waitFor("the matching city") { cities.mBinding.cityEdit.setText("george"); cities.mBinding.cityRecyclerView.rows() == 1 }
        cities.mBinding.cityRecyclerView.row(0).performClick()
        waitFor("the chosen city") { form.mBinding.nameLabel.text.contains("George Town") }
    }

    @Test
    fun bookMovesTheDefaultAndDeletes() {
        val account = logIn()
        // Two senders go straight into the store, with Aminah as the default. Each id is the
        // name's length followed by its first char code: Aminah gives 6 and 65, so "665"; Badrul
        // gives "666".
        for (name in listOf("Aminah", "Badrul")) {
            store.addressBook("sender", account).add(mutableMapOf<String, Any>("id" to "${name.length}${name[0].code}", "name" to name,
                "phone" to "0123456789", "addressDetail" to "12 Jalan Kebun", "isDefault" to "${name == "Aminah"}"))
        }
        val book = MyAddressFragment()
        open(book)
        val senders = book.childFragmentManager.fragments.filterIsInstance<AddressFragment>().first()
        waitFor("the senders") { senders.mBinding.addressRv.rows() == 2 }
        // The first swipe button on row 1 (Badrul) asks to make that sender the default; the
        // dialog's positive button confirms it.
        SwipeItemBinding.bind(senders.mBinding.addressRv.row(1)).firstButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the new default") { account.defaultSender?.get("name") == "Badrul" }
        // The old default is rewritten to "false" in the store.
        assertEquals("false", store.addressBook("sender", account)[0]["isDefault"])
        // The second swipe button on row 0 deletes that sender after its dialog is confirmed; both
        // the store and the list must drop to one.
        SwipeItemBinding.bind(senders.mBinding.addressRv.row(0)).secondButton.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the deleted sender") { store.addressBook("sender", account).size == 1 && senders.mBinding.addressRv.rows() == 1 }
    }
}
