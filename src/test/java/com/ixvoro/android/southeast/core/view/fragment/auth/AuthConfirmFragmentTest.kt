/*
 * Runs identity verification end to end. A Robolectric camera shadow gives each shot real JPEG
 * bytes. shoot opens the camera screen, fires the surface callbacks so the preview exists, takes a
 * picture and returns the preview screen that follows. The test stores card data for the logged-in
 * account and shoots the front, checking the ID number that was read. It then submits, shoots and
 * submits the back, and submits the confirm screen. Finally it checks the identity the store
 * saved.
 */
package com.ixvoro.android.southeast.core.view.fragment.auth

import android.app.Activity
import android.graphics.Bitmap
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.opened
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import testing.AppTest
import java.io.ByteArrayOutputStream

/** Both sides of the ID card are photographed and read, then the confirmed identity verifies the account. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthConfirmFragmentTest.PictureCamera::class])
class AuthConfirmFragmentTest : AppTest() {

    /** A device's camera: a shot is a JPEG picture (Robolectric's camera gives no bytes). */
    @Implements(Camera::class)
    class PictureCamera : ShadowCamera() {
        /**
         * Replaces takePicture for every Camera in these tests; only the jpeg callback is called,
         * and it must not be null.
         */
        @Implementation
        public override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            val picture = ByteArrayOutputStream()
            // A blank 640 by 400 bitmap compressed at quality 90 yields valid JPEG bytes; the card
            // fields checked later come from the seeded store entry.
            Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture)
            jpeg!!.onPictureTaken(picture.toByteArray(), null)
        }
    }

    /** The camera screen opened from [from] shows its preview and takes the shot; the read card's preview opens. */
    private fun shoot(from: Activity): Pair<AuthPhotoPreviewFragment, BestActivity> {
        val (_, camera) = opened(from, UserCameraFragment::class.java)
        val surface = camera.findViewById<ViewGroup>(R.id.camera_view)!!.getChildAt(0) as SurfaceView
        // The fake holder creates no surface by itself, so the test calls surfaceCreated on each
        // registered callback before taking the shot.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        camera.findViewById<View>(R.id.take_button)!!.performClick()
        return opened(camera, AuthPhotoPreviewFragment::class.java)
    }

    @Test
    fun readTheIdCardThenVerify() {
        val account = logIn()
        store.idCards[account.userId] = mapOf("name" to "Nur Aina", "idnumber" to "900101-14-5678", "gender" to "F",
            "address" to "12 Jalan Kebun, Shah Alam", "issuingauthority" to "JPN", "startdate" to "2020-01-01T00:00:00Z")
        val home = AuthHomeFragment()
        val host = open(home)
        val confirm = home.authConfirmFragment
        waitFor("the guide") { confirm.view != null }
        confirm.mBinding.btnTakePhoto.performClick()
        val (front, frontActivity) = shoot(host)
        assertEquals("900101-14-5678", front.mBinding.editOne.text.toString())
        front.mBinding.submitButton.performClick()
        // The back is shot from the front preview's activity and submitted at once, after which
        // the confirm screen must show llTakeComplete.
        shoot(frontActivity).first.mBinding.submitButton.performClick()
        assertEquals(View.VISIBLE, confirm.mBinding.llTakeComplete.visibility)
        confirm.mBinding.btnSubmit.performClick()
        waitFor("the verification") { store.identities[account.userId] != null }
        assertEquals("Nur Aina", (store.identities[account.userId]!!["confirmresult"] as Map<*, *>)["name"])
        // The saved file names are idcard-userId-N, with 1 for the front and 2 for the back.
        assertEquals("idcard-${account.userId}-1.jpg", store.identities[account.userId]!!["frontimagefilename"])
        assertEquals("idcard-${account.userId}-2.jpg", store.identities[account.userId]!!["backimagefilename"])
    }
}
