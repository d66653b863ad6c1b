package testing

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.view.event.BestFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ixvoro.android.kit.view.BestActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/** The screen the activity started last (BestFragment.show), opened as Android would. */
@Suppress("UNCHECKED_CAST")
fun <F : BestFragment> AppTest.next(from: Activity): Pair<F, BestActivity> {
    val intent = shadowOf(from).nextStartedActivity
    assertNotNull("no screen was opened", intent)
    val activity = Robolectric.buildActivity(BestActivity::class.java, intent).setup().visible().get()
    return BestFragment.get(activity) as F to activity
}

/** What a scanner reads from the QR code the image view shows. */
fun ImageView.qrText(): String {
    val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
}

/**
 * A user's tap, later than any debounce window of the last one (the screens measure them on the
 * real clock or the device clock); then delayed work runs.
 */
fun View.tap() {
    Thread.sleep(550)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    assertTrue("not clickable", performClick())
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
}

/** The page a WebView on screen was sent to, as the server serves it. */
fun WebView.page(): String = URL(shadowOf(this).lastLoadedUrl).readText()

/** Taps row [position] of a list that is on screen. */
fun RecyclerView.tapRow(position: Int) = row(position).tap()

/** Row [position] of a list that is on screen, laid out. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * The device is at this position, with location on and the app allowed to read it. Under
 * Robolectric each context has its own LocationManager, so each activity created from now on is
 * given the same state before it starts.
 */
fun deviceAt(latitude: Double, longitude: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val fix = Location(LocationManager.GPS_PROVIDER)
    fix.latitude = latitude
    fix.longitude = longitude
    fix.time = System.currentTimeMillis()
    fun locate(context: Context) = shadowOf(context.getSystemService(LocationManager::class.java)).run {
        setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        simulateLocation(fix)
    }
    locate(app)
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPreCreated(activity: Activity, state: Bundle?) = locate(activity)
        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}
