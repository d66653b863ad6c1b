/*
 * Tests the return-request list in ReturnApplicationFragment. The stub store is seeded with two
 * pending requests and one refusal reason. The first row is approved through a confirmation
 * dialog, which drops it from the list. The remaining row is refused in
 * ReturnApplicationRefuseFragment with a reason, a note and a photo uploaded to the stub server.
 * attachPhoto must run before submitting, since the test waits there until the upload shows the
 * close button.
 */
package com.ixvoro.android.southeast.core.view.fragment.returnapplication

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.core.view.isVisible
import android.content.DialogInterface
import app.base.ui.BaseLoadMoreAdapter
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.image.ImagePickFragment
import databinding.ItemReturnApplicationBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import testing.next
import testing.tap
import java.io.File
import testing.row

/** Pending return requests are listed; one is approved, another refused with a reason and a photo. */
@RunWith(RobolectricTestRunner::class)
class ReturnApplicationFragmentTest : AppTest() {

    /**
     * Builds a pending request with status "0", an order made 86_400_000 ms (24 hours) ago and an
     * application made a minute ago. The order id is the express id prefixed with O.
     */
    private fun apply(expressId: String) = mutableMapOf<String, Any?>("expressId" to expressId, "orderId" to "O$expressId",
        "status" to "0", "orderTime" to System.currentTimeMillis() - 86_400_000, "applyTime" to System.currentTimeMillis() - 60_000, "applyReason" to "Wrong size", "addresseeName" to "Mei")

    /**
     * Binds the item layout onto the row's view at that adapter position so the buttons can be
     * reached by name.
     */
    private fun row(list: ReturnApplicationFragment, position: Int) =
        ItemReturnApplicationBinding.bind(list.mBinding.recyclerView.row(position))

    @Test
    fun approveAndRefuse() {
        val account = logIn()
        store.returnApplies[account.userId] = mutableListOf(apply("MY7001"), apply("MY7002"))
        store.refuseReasons += mapOf("code" to "R1", "name" to "Parcel already opened")
        val list = ReturnApplicationFragment()
        val host = open(list)
        val rows = list.mBinding.recyclerView.adapter as BaseLoadMoreAdapter<*, *>
        // Both seeded requests load asynchronously before any row is tapped.
        waitFor("the requests") { rows.dataList.size == 2 }
        screenshot(host, "returns.png")

        row(list, 0).btnAgree.tap()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        waitFor("the approval") { rows.dataList.size == 1 }
        // Approval removes the row and sets the first stored request's status to "2".
        assertEquals("2", store.returnApplies[account.userId]!![0]["status"])

        // After approval, row 0 on screen is the second seeded request, index 1 in the store.
        row(list, 0).btnRefuse.tap()
        val (refuse, refuseActivity) = next<ReturnApplicationRefuseFragment>(host)
        // One reason was seeded, yet the spinner must hold two entries before anything is
        // submitted.
        waitFor("the reasons") { refuse.mBinding.spinnerReason.adapter.count == 2 }
        refuse.mBinding.btnSubmit.tap()
        // Submitting before a reason is picked shows only a toast.
        assertEquals(context.getString(R.string.return_application_refuse_empty_reason_message), ShadowToast.getTextOfLatestToast())
        refuse.mBinding.spinnerReason.setSelection(1)
        refuse.mBinding.editReason.setText("Seal broken")
        attachPhoto(refuse, refuseActivity)
        refuse.mBinding.btnSubmit.tap()
        waitFor("the refusal") { store.returnApplies[account.userId]!![1]["status"] == "3" }
        assertEquals(listOf("R1", "Seal broken"), listOf("refuseStatus", "refuseReason").map { store.returnApplies[account.userId]!![1][it] })
        // The uploaded photo's URL must point under the stub server's files path.
        assertTrue((store.returnApplies[account.userId]!![1]["imgUrl"] as String).startsWith(server.baseUrl() + "files/"))
    }

    /** The picture comes from the gallery through the pick dialog and is uploaded. */
    private fun attachPhoto(refuse: ReturnApplicationRefuseFragment, activity: BestActivity) {
        refuse.mBinding.ivPicture.tap()
        // Idles the looper so the pick dialog fragment is added before it is searched for.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.fragments.first { it is ImagePickFragment } as ImagePickFragment
        picker.mBinding.btnAlbum.tap()
        val photo = File(context.cacheDir, "proof.png")
        // Writes a real 64 × 64 PNG, because the upload reads the file behind the returned Uri.
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers the pick request as a gallery would, with the file's Uri as data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the upload") { refuse.mBinding.ivClose.isVisible }
    }
}
