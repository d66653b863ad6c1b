package testing

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.core.BaseApplication
import app.core.LoginRequest
import app.core.UserSession
import app.kit.Kit
import app.login.LoginForm
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.kit.view.BestProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.Store
import stubserver.StubServer
import java.io.File

/**
 * Base of the job tests: a stub server on this machine that the app is pointed at, a guest user
 * to start with, and the ways the app itself opens screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    protected lateinit var server: StubServer
    protected val store: Store get() = server.store()
    protected val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
        System.setProperty("update.base.url", server.baseUrl())
        System.setProperty("push.base.url", server.baseUrl().removeSuffix("/"))
        System.setProperty("log.service.url", server.baseUrl())
        Robolectric.setupContentProvider(BestProvider::class.java)
        UserSession.clearUser()
    }

    @After
    fun stopServer() {
        // Values posted to the app's LiveData are delivered before the main looper is reset.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(null)
        // The debug log builds a LogFragment on each call's thread; later tests run without it.
        Kit.instance().logger.setEnabled(false)
        UserSession.loggedInLiveData.value = false
        UserSession.logoutLiveData.value = false
        // This test's main screen stops watching the session, which outlives it, for the next one's.
        UserSession.logoutLiveData.removeObservers(BaseApplication.getInstance().mainFragment)
        System.clearProperty("api.base.url")
        System.clearProperty("update.base.url")
        System.clearProperty("push.base.url")
        System.clearProperty("log.service.url")
    }

    /**
     * Runs the main thread's queue until the condition holds, while background requests finish.
     */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Opens the screen as the app does, show(context) starting a BestActivity for it, and
     * returns that activity once the screen is on it.
     */
    protected fun <F : BestFragment> open(fragment: F, from: Activity? = null): BestActivity {
        val host = from ?: Robolectric.buildActivity(BestActivity::class.java).setup().get()
        fragment.show(host)
        val intent = shadowOf(host).nextStartedActivity ?: shadowOf(context as android.app.Application).nextStartedActivity
        val activity = Robolectric.buildActivity(BestActivity::class.java, intent).setup().visible().get()
        waitFor("the screen") { fragment.isAdded && fragment.view != null }
        return activity
    }

    /**
     * An account on the server, logged in through the app's own login request.
     */
    protected fun logIn(phone: String = "0123456789", password: String = "Secret99"): Store.Account {
        val account = store.register(phone, password)
        val form = LoginForm()
        form.account = phone
        form.md5Password = Kit.instance().crypto.hashString(password).lowercase()
        val login = LoginRequest(form).prepare().getResponse()!!
        assertTrue(login.message, login.isSuccess)
        UserSession.setCurrentUser(login.data)
        return account
    }

    /**
     * Logs the account in on the login screen, as a user does; before it closes, the screen runs
     * the account check that sets what the other screens offer.
     */
    protected fun logInOnScreen(account: Store.Account, password: String = "Secret99") {
        val login = LoginFragment()
        val host = Robolectric.buildActivity(BestActivity::class.java).setup().get()
        login.show(host)
        val screen = Robolectric.buildActivity(BestActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible()
        login.mBinding.emailInput.setText(account.phone)
        login.mBinding.passwordInput.setText(password)
        login.mBinding.submitButton.tap()
        waitFor("the login and the account check") { screen.get().isFinishing }
        // Gone as on a device, so that the next login screen the app asks for is a new one.
        screen.destroy()
    }

    protected fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
