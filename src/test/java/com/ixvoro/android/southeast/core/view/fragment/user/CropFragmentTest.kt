/*
 * Checks that a picked image, cropped and saved from the crop menu item, is uploaded as the
 * logged-in user's portrait. It then checks that the session's profile gets the new portrait URL,
 * and that the URL is still there when the profile is loaded again.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.core.UserSession
import com.ixvoro.android.southeast.core.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CropFragmentTest : AppTest() {

    @Test
    fun croppedPictureBecomesTheProfilePicture() {
        val account = logIn()
        val picked = File(context.cacheDir, "picked.png")
        // Writes a solid 300×200 PNG to the cache folder, so the crop screen has a real file URI
        // to load.
        picked.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val crop = CropFragment().setImgUri(Uri.fromFile(picked))
        screenshot(open(crop), "crop.png")
        crop.onOptionsItemSelected(RoboMenuItem(R.id.menu_crop))
        waitFor("the upload") { store.portraits[account.userId] != null }
        waitFor("the new picture in the session") { UserSession.resultLiveData.value?.portraitUrl == store.portraits[account.userId] }
        // The next start loads the profile from the server.
        UserSession.resultLiveData.value = null
        // With the session value emptied, the wait below can only pass once this screen has
        // fetched the profile again and it carries the stored portrait URL.
        open(UserInfoFragment())
        waitFor("the profile with the picture") { UserSession.resultLiveData.value?.portraitUrl == store.portraits[account.userId] }
    }
}
