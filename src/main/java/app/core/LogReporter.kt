package app.core

import android.content.Context
import app.kit.Kit
import app.model.ApiResult
import app.netmonitor.model.RequestDetail
import com.ixvoro.android.bslog.core.model.StsCredentials
import logger.BSLogManager
import logger.LogEntry
import sts.StsProvider

/**
 * Reports app events through the log upload (BSLogManager).
 */
object LogReporter {
    /**
     * Starts the log upload with the app: entries wait in BSLogDB and go to the cloud log service
     * every five minutes, with upload credentials the API server hands out ("log/sts").
     */
    fun start(context: Context) {
        BSLogManager.getInstance().init(context)
        BSLogManager.getInstance().initUploader(context.packageName, context.packageName, StsProvider { callback ->
            Kit.instance().executor.execute {
                val result = object : BaseRequest<ApiResult<StsCredentials>>() {}.setRelativeUrl("log/sts").prepare().getResponse()
                if (result?.isSuccess == true && result.data != null) callback.onSuccess(result.data) else callback.onFail(result?.message)
            }
        })
    }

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
