package app.core

import app.netmonitor.model.RequestDetail
import debug.logging.LogFragment
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the details of a request that fails with a socket timeout.
 */
internal class TimeoutLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val netStart = System.currentTimeMillis()
        // Only SocketTimeoutException is recorded. Responses and other IOExceptions pass through
        // unchanged.
        return try {
            // With the debug log on, each answered call is also posted to the log viewer.
            val start = System.nanoTime()
            chain.proceed(request).also { LogFragment.buildNetworkLog(start, request, it) }
        } catch (e: SocketTimeoutException) {
            val netEnd = System.currentTimeMillis()
            val requestDetail = RequestDetail()
            requestDetail.host = request.url().host()
            requestDetail.path = request.url().encodedPath()
            requestDetail.method = request.method()
            // A status of -1 marks that no response arrived.
            requestDetail.statusCode = -1
            requestDetail.requestTime = netStart
            requestDetail.responseTime = netEnd
            // The duration is wall-clock milliseconds from just before proceed until the timeout
            // was caught.
            requestDetail.costTime = netEnd - netStart
            LogReporter.reportNetMonitor(requestDetail)
            // The exception is rethrown so the caller still sees the timeout after it is reported.
            throw e
        }
    }
}
