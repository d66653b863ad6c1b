/*
 * Registers the app's FileProvider under Robolectric so the updater can start, then runs the
 * update check from the Me row. The store's latestVersion, updateMessage and updateApk set the
 * answer. Version 0.0 gets the up-to-date text with the install block hidden. Version 99.0 gets
 * the description plus the message, and an install tap that starts a VIEW intent on a content URI
 * holding the served bytes.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.content.Intent
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.ixvoro.android.appupdate.FileProviderUtil
import com.ixvoro.android.southeast.core.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.tap
import update.AppUpdater
import java.io.File

/** The Me update row checks the update server, downloads a newer build (whole, or as a patch to this one) and offers to install it. */
@RunWith(RobolectricTestRunner::class)
class UpdateFragmentTest : AppTest() {

    /** Registers and starts the app's file provider as the system does from the manifest; it starts the updater. */
    @Before
    fun startUpdater() {
        // Mirrors a manifest provider entry: the authority is the package name plus .fileprovider,
        // and the paths resource goes in metaData under the key FileProvider reads.
        val info = ProviderInfo().apply {
            authority = context.packageName + ".fileprovider"
            name = FileProviderUtil::class.java.name
            packageName = context.packageName
            grantUriPermissions = true
            applicationInfo = context.applicationInfo
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", R.xml.file_paths) }
        }
        shadowOf(context.packageManager).addOrUpdateProvider(info)
        // The provider keeps its roots in a static cache, and each test has its own files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Created only after registration and the cache clear, so its roots point at this test's
        // files folder.
        Robolectric.buildContentProvider(FileProviderUtil::class.java).create(info)
        waitFor("the updater") { AppUpdater.getInstance().initialized }
    }

    /**
     * Opens a new Me host, taps the update row and returns the update dialog once it has a view.
     * Each call runs a fresh check against the store's current values.
     */
    private fun checkFromMe(): UpdateFragment {
        val me = UserFragment()
        val host = open(me)
        me.mBinding.tvUpdate.tap()
        waitFor("the update dialog") { host.supportFragmentManager.fragments.any { it is UpdateFragment && it.view != null } }
        return host.supportFragmentManager.fragments.first { it is UpdateFragment } as UpdateFragment
    }

    @Test
    fun latestThenNewerBuild() {
        store.latestVersion = 0.0
        val current = checkFromMe()
        waitFor("the answer") { current.mBinding.thirdText.text.toString() == context.getString(R.string.update_easy_newest) }
        assertEquals(View.GONE, current.mBinding.container.visibility)

        store.latestVersion = 99.0
        store.updateMessage = "Faster tracking"
        store.updateApk = "the new build".toByteArray()
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        val update = checkFromMe()
        waitFor("the install offer") { update.mBinding.container.visibility == View.VISIBLE }
        // The expected text is the description string, a newline, then the server's message.
        assertEquals(context.getString(R.string.update_easy_description) + "\nFaster tracking", update.mBinding.thirdText.text.toString())

        val host = update.requireActivity()
        update.mBinding.secondText.tap()
        val install = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // Reading the intent's content URI back proves that the file offered for install is the
        // served APK.
        assertEquals("the new build", context.contentResolver.openInputStream(install.data!!)!!.reader().readText())
    }

    @Test
    fun newerBuildComesAsAPatchFromThisOne() {
        val updater = AppUpdater.getInstance()
        // The bytes of the running APK are kept on the server so it can serve a patch from this
        // build; the new build is those bytes with text appended.
        val current = File(updater.apkPath).readBytes()
        store.keepBuild(current)
        store.latestVersion = 99.0
        store.updateApk = current + "the new build".toByteArray()
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        val update = checkFromMe()
        waitFor("the install offer") { update.mBinding.container.visibility == View.VISIBLE }
        // Only the patch was downloaded, not the whole APK.
        assertEquals(listOf(updater.updateInfo.patchName), store.updateDownloads)
        val host = update.requireActivity()
        update.mBinding.secondText.tap()
        val install = shadowOf(host).nextStartedActivity
        // The patched result must equal the full new build byte for byte.
        assertArrayEquals(store.updateApk, context.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }
}
