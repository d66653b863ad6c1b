/*
 * Sends one GET through NetMonitorInterceptor, with a final interceptor that answers locally. It
 * then checks the row written to the monitor's database: method, status, elapsed time, host, path
 * with the URL rewrite applied, and the link id header the request carried.
 */
package app.netmonitor

import app.kit.Kit
import app.netmonitor.db.NetworkDatabaseHelper
import app.netmonitor.model.UrlReplacement
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetMonitorInterceptorTest {

    @Test
    fun recordsTheExchangeInNetmonitorDb() {
        Kit.init(RuntimeEnvironment.getApplication())
        // Clearing the singleton makes getInstance build a fresh helper for this test.
        NetworkDatabaseHelper.instance = null
        val config = MonitorConfig()
        // Rewrites each slash followed by digits to /{id}, so /order/123/items is stored as
        // /order/{id}/items.
        config.replacements.add(UrlReplacement().apply { regex = "/\\d+"; replacement = "/{id}" })
        var sentLinkId: String? = null
        // Answers in place of the network, so nothing leaves this process.
        val server = Interceptor { chain ->
            sentLinkId = chain.request().header("netmonitor_linkid")
            // Fixed send and receive times of 1000 and 1250 ms give the expected costTime of 250.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("Not Found")
                .body(ResponseBody.create(null, "none")).sentRequestAtMillis(1000).receivedResponseAtMillis(1250).build()
        }
        val client = OkHttpClient.Builder().addInterceptor(NetMonitorInterceptor(config)).addInterceptor(server).build()
        val url = "http://127.0.0.1/order/123/items?page=2"

        client.newCall(Request.Builder().url(url).build()).execute().close()

        val db = NetworkDatabaseHelper.getInstance()
        val deadline = System.currentTimeMillis() + 5000
        // The row may appear only after execute returns, so this polls for up to 5 seconds.
        while (db.countByUrl(url) == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val record = db.queryRecords(null, null, url, null, null).single()
        assertEquals("GET", record.method)
        assertEquals(404, record.statusCode)
        assertEquals(250L, record.costTime)
        assertEquals("127.0.0.1", record.host)
        assertEquals("/order/{id}/items", record.path)
        // The header value the server saw must equal the stored linkId, which ties the request to
        // its record.
        assertEquals(sentLinkId, record.linkId)
    }
}
