/*
 * Gives the two notice endpoints a 3-second connect, read and write timeout and leaves every other
 * request on the chain's existing timeouts.
 */
package app.core

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 系统公告超时设置拦截器
 */
class NoticeTimeoutInterceptor : Interceptor {
    companion object {
        private const val NOTICE_TIMEOUT = 3   // 公告接口超时时间（秒）
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The match is on the exact encoded path, so query parameters do not affect it, but any
        // extra path prefix stops the match.
        val isNoticeInterface = when (request.url().encodedPath()) {
            "/view/getstartupnotice"   // 启动页公告
           , "/view/getnotice"       // 公告
            -> true
            else -> false
        }
        val newChain = if (isNoticeInterface) {
            chain.withConnectTimeout(NOTICE_TIMEOUT, TimeUnit.SECONDS)
                .withReadTimeout(NOTICE_TIMEOUT, TimeUnit.SECONDS)
                .withWriteTimeout(NOTICE_TIMEOUT, TimeUnit.SECONDS)
        } else {
            chain
        }

        return newChain.proceed(request)
    }
}
