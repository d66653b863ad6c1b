/*
 * Runs real request classes against a local stub server. Before each test a fresh server starts,
 * api.base.url is pointed at it, and the session user is cleared so no token carries over between
 * tests. The tests cover a login followed by an authenticated call, refusal of a wrong password
 * and of a missing token, and the failure envelope returned when nothing answers.
 */
package app.core

import app.kit.Kit
import app.login.LoginForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class BaseRequestTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and baseUrl() then reports the chosen one.
        server = StubServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
        UserSession.clearUser()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("api.base.url")
    }

    @Test
    fun loginTokenGoesWithLaterRequests() {
        server.store().register("0123456789", "Secret99")
        val form = LoginForm()
        form.account = "0123456789"
        // The form carries the password as its lower-cased hash, not the plain text.
        form.md5Password = Kit.instance().crypto.hashString("Secret99").lowercase()

        val login = LoginRequest(form).prepare().getResponse()!!
        assertTrue(login.message, login.isSuccess)
        // Storing the returned user is what lets the next request carry the login token.
        UserSession.setCurrentUser(login.data)

        val info = IndividualInfoRequest().prepare().getResponse()!!
        assertTrue(info.message, info.isSuccess)
        assertEquals("0123456789", info.data!!.phone)
    }

    @Test
    fun wrongPasswordAndMissingTokenAreRefused() {
        server.store().register("0123456789", "Secret99")
        val form = LoginForm()
        form.account = "0123456789"
        form.md5Password = Kit.instance().crypto.hashString("Wrong").lowercase()

        assertFalse(LoginRequest(form).prepare().getResponse()!!.isSuccess)
        val info = IndividualInfoRequest().prepare().getResponse()!!
        assertFalse(info.isSuccess)
        // With no user set, the info request is refused with code 401.
        assertEquals("401", info.code)
    }

    @Test
    fun unreachableServerGivesAFailureEnvelope() {
        // Stopping the server leaves the base URL pointing at a closed port, so the call fails at
        // the connection.
        server.stop()

        val date = ServerDateQuery().prepare().getResponse()

        assertNotNull(date)
        assertFalse(date!!.isSuccess)
        // getResponse still returns an envelope rather than null, with success false and a message
        // filled in.
        assertNotNull(date.message)
    }
}
