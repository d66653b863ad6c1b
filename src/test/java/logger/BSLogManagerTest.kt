package logger

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BSLogManagerTest {

    @Test
    fun addedLogIsQueuedInBSLogDB() {
        BSLogManager.instance = null
        val manager = BSLogManager.getInstance()
        manager.init(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 5000
        while (manager.logThread.handler == null && System.currentTimeMillis() < deadline) Thread.sleep(10)

        val entry = LogEntry().addField("event", "open")
        entry.tag = "user-7"
        entry.category = "app-events"
        manager.addLog(entry)

        // Room refuses queries on the main thread, which is the test's thread.
        val reader = Executors.newSingleThreadExecutor()
        var stored = reader.submit(Callable { manager.database.logDao().loadLogs(10) }).get()
        while (stored.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            stored = reader.submit(Callable { manager.database.logDao().loadLogs(10) }).get()
        }
        reader.shutdown()
        manager.logThread.handler.looper.quit()

        val log = stored.single()
        assertEquals("app-events", log.logStore)
        assertEquals("user-7", log.userId)
        assertEquals(entry.time, log.time)
        assertEquals("open", JSONObject(log.data).getString("event"))
    }
}
