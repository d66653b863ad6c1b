package app.core

import app.netmonitor.model.RequestDetail
import logger.BSLogManager
import logger.LogEntry

/**
 * Reports app events through the log upload (BSLogManager).
 */
object LogReporter {
    /** Queues the request's details as one log entry of category "netmonitor". */
    fun reportNetMonitor(detail: RequestDetail) {
        val entry = LogEntry()
        entry.category = "netmonitor"
        entry.addField("host", detail.host).addField("path", detail.path).addField("method", detail.method)
            .addField("statusCode", detail.statusCode.toString())
            .addField("requestTime", detail.requestTime.toString())
            .addField("costTime", detail.costTime.toString())
        BSLogManager.getInstance().addLog(entry)
    }

    /** Keeps the install referrer and queues it as one log entry of category "install". */
    fun recordInstall(referrer: String?) {
        AppPrefs.setInstallReferrer(referrer ?: "")
        val entry = LogEntry()
        entry.category = "install"
        entry.addField("referrer", referrer ?: "")
        BSLogManager.getInstance().addLog(entry)
    }
}
