/*
 * An OkHttp interceptor that tags each request with a netmonitor_linkid header and proceeds. From
 * the response it builds a RequestDetail with status, protocol, timings, body lengths, method,
 * host, path and both IP sides. The path is then rewritten by replacements and the record is
 * filtered by the configured lists. Accepted records are inserted into the database on
 * ExecutorKit, and the static listener is told about the record. Any exception while building or
 * filtering is logged, and the response is still returned.
 */
package app.netmonitor;

import android.text.TextUtils;
import android.util.Log;

import app.netmonitor.db.NetworkDatabaseHelper;
import app.netmonitor.model.RequestDetail;
import app.netmonitor.model.UrlReplacement;
import app.netmonitor.util.UrlUtils;
import app.kit.ExecutorKit;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络监听.
 *
 */
public class NetMonitorInterceptor implements Interceptor {

    private static final String TAG = "NetMonitor::";

    /** 唯一请求头键值. */
    private static final String LINK_ID = "netmonitor_linkid";

    /**
     * Static, so setListener on any instance replaces the listener for every instance.
     */
    public static NetRecordListener listener;

    /**
     * 匹配url的白名单
     */
    public List<String> urlWhitelist = new ArrayList<>();

    /**
     * 匹配host的白名单
     */
    public List<String> hostWhitelist = new ArrayList<>();

    /**
     * 匹配方法的白名单
     */
    public List<String> methodWhitelist = new ArrayList<>();

    /**
     * 匹配状态码的白名单
     */
    public List<String> statusWhitelist = new ArrayList<>();

    /**
     * 匹配url的黑名单
     */
    public List<String> urlBlacklist = new ArrayList<>();

    /**
     * 匹配host的黑名单
     */
    public List<String> hostBlacklist = new ArrayList<>();

    /**
     * 匹配方法的黑名单
     */
    public List<String> methodBlacklist = new ArrayList<>();

    /**
     * 匹配状态码的黑名单
     */
    public List<String> statusBlacklist = new ArrayList<>();

    /**
     * URL替换表达式.
     *
     */
    public List<UrlReplacement> replacements = new ArrayList<>();

    /**
     * 构造方法
     */
    public NetMonitorInterceptor() {
        // The default config has every list empty, which selects whitelist mode with empty
        // whitelists, so every response is saved.
        this(new MonitorConfig());
    }

    /**
     * 构造方法.
     *
     * @param config 配置
     */
    public NetMonitorInterceptor(MonitorConfig config) {
        // The lists are shared with config, not copied, so editing them later changes filtering.
        this.urlWhitelist = config.urlWhitelist;
        this.hostWhitelist = config.hostWhitelist;
        this.methodWhitelist = config.methodWhitelist;
        this.statusWhitelist = config.statusWhitelist;
        this.urlBlacklist = config.urlBlacklist;
        this.hostBlacklist = config.hostBlacklist;
        this.methodBlacklist = config.methodBlacklist;
        this.statusBlacklist = config.statusBlacklist;
        this.replacements = config.replacements;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        Request.Builder reqb = req.newBuilder();
        RequestDetail detail = new RequestDetail();
        attachLinkId(req, reqb, detail);
        // The request sent on carries the link id, added just above when absent.
        Response resp = chain.proceed(reqb.method(req.method(), req.body()).build());
        try {
            if (resp != null) {
                detail.statusCode = resp.code();
                detail.protocol = resp.protocol().toString();
                detail.requestTime = resp.sentRequestAtMillis();
                detail.responseTime = resp.receivedResponseAtMillis();
                // For example, sent at 1000 and received at 1250 gives a costTime of 250 ms.
                detail.costTime = resp.receivedResponseAtMillis() - resp.sentRequestAtMillis();
                if (resp.body() != null) {
                    // contentLength is -1 when the length is unknown, as with chunked bodies.
                    detail.responseLength = resp.body().contentLength();
                }
                if (resp.request() != null) {
                    detail.method = resp.request().method();
                    // Null when the request has no X-Sequence header.
                    detail.sequence = resp.request().header("X-Sequence");
                    if (resp.request().body() != null) {
                        detail.requestLength = resp.request().body().contentLength();
                    }
                    if (resp.request().url() != null) {
                        detail.host = resp.request().url().host();
                        detail.url = resp.request().url().url().toExternalForm();
                        detail.path = UrlUtils.formatUrl(detail.url, detail.host);
                        // getByName may do a DNS lookup on this thread. If the host cannot be
                        // resolved, the exception skips saving and the listener and is only
                        // logged.
                        detail.serverIp = InetAddress.getByName(resp.request().url().host()).getHostAddress();
                        detail.clientIp = localIpAddresses();
                    }
                }
                // Only the path is rewritten; url still holds the full original URL used for
                // filtering.
                detail.path = this.applyReplacements(detail.path);
                boolean isRecordSuccess = false;
                // Any non-empty blacklist selects blacklist mode and the whitelists are ignored,
                // e.g. hostBlacklist ["ads"] alone. Fields are tested by substring, and the status
                // as text: statusWhitelist ["5"] accepts 500 and 503 but also 415.
                if (urlBlacklist.size() == 0 && hostBlacklist.size() == 0
                    && statusBlacklist.size() == 0 && methodBlacklist.size() == 0) {
                    //使用白名单模式
                    if (containsAny(detail.url, urlWhitelist)
                        && containsAny(detail.host, hostWhitelist)
                        && containsAny("" + detail.statusCode, statusWhitelist)
                        && containsAny(detail.method, methodWhitelist)) {
                        // Saving is asynchronous, so the listener below can run before the row is
                        // inserted.
                        isRecordSuccess = true;
                        //异步保存到数据库
                        saveRecordAsync(detail);
                    }
                } else {
                    //使用黑名单模式
                    if (notContainsAny(detail.url, urlBlacklist)
                        && notContainsAny(detail.host, hostBlacklist)
                        && notContainsAny("" + detail.statusCode, statusBlacklist)
                        && notContainsAny(detail.method, methodBlacklist)) {
                        //异步保存到数据库
                        saveRecordAsync(detail);
                    }
                }
                // Called for every response that gets this far, whether or not it was saved.
                NetRecordListener l = listener;
                if (l != null) {
                    l.onRecord(detail, isRecordSuccess);
                }
            }
        } catch (Exception e) {
            // Exceptions from building or filtering the record end here, so the response is still
            // returned. Failures inside the database task are handled in that task.
            Log.e("NetMonitorInterceptor", "intercept process error", e);
        }
        return resp;
    }

    /**
     * 异步保存到数据库.
     *
     * @param detail 详情
     */
    public final void saveRecordAsync(final RequestDetail detail) {
        // The insert runs through ExecutorKit. A false result or an exception is only logged.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                //异步保存到数据库
                try {
                    boolean isReuslt = NetworkDatabaseHelper.getInstance()
                            .insertRecord(detail);
                    if (!isReuslt) {
                        Log.w(TAG, "插入数据失败");
                    }
                } catch (Exception e) {
                    // 捕获异常，防止程序崩溃
                    Log.e(TAG, "insert netmodel exception", e);
                }
            }
        };
        ExecutorKit.getInstance().execute(task);
    }

    /**
     * Same link id rule as BodyLogInterceptor.attachLinkId, so when both run in one chain the
     * later one reuses the id the earlier one added.
     */
    public static RequestDetail attachLinkId(Request req, Request.Builder builder, RequestDetail detail) {
        String flagId = null;
        Headers headers = req.headers();
        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (LINK_ID.equals(name)) {
                flagId = value;
                detail.linkId = flagId;
                break;
            }
        }
        if (TextUtils.isEmpty(flagId)) {
            //添加流水号
            flagId = UUID.randomUUID().toString();
            builder.addHeader(LINK_ID, flagId);
            detail.linkId = flagId;
        }
        return detail;
    }

    /**
     * 需包含某些字符串,否则不添加入库
     */
    public final boolean containsAny(String data, List<String> filterStr) {
        // An empty or null list accepts anything; otherwise empty data is rejected and data must
        // contain at least one entry.
        if (filterStr == null || filterStr.size() == 0) {
            return true;
        }
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        if (filterStr.size() > 0) {
            for (String str : filterStr) {
                if (data.contains(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 不需要包含某些字符串,不然不添加入库
     */
    public final boolean notContainsAny(String data, List<String> filterStr) {
        // The mirror of containsAny, except that empty data passes: methodBlacklist ["GET"]
        // rejects GET, but a record with no method is kept.
        if (filterStr == null || filterStr.size() == 0) {
            return true;
        }
        if (TextUtils.isEmpty(data)) {
            return true;
        }
        if (filterStr.size() > 0) {
            for (String str : filterStr) {
                if (data.contains(str)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Joins, with no separator, the site-local addresses such as 10.x or 192.168.x of all
     * interfaces; loopback, link-local and public addresses are left out. A SocketException is
     * logged, and whatever was gathered is returned.
     */
    public final String localIpAddresses() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        if (inetAddress.isSiteLocalAddress()) {
                            sb.append(inetAddress.getHostAddress().toString());
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.toString());
        }
        return sb.toString();
    }


    /**
     * URL替换操作
     */
    public final String applyReplacements(String url) {
        // Only the first rule whose regex finds a match is used, and only on its first match; the
        // rest of the url is kept. Patterns are compiled on every call, and $ and backslashes in
        // the replacement follow Matcher replacement syntax.
        StringBuffer stringBuffer = new StringBuffer();
        // For example, regex /user/\d+ with replacement /user/{id} turns /api/user/42/info into
        // /api/user/{id}/info; with no rules the url comes back unchanged.
        for (UrlReplacement rc : replacements) {
            Matcher matcher = Pattern.compile(rc.regex).matcher(url);
            if (matcher.find()) {
                matcher.appendReplacement(stringBuffer, rc.replacement);
                matcher.appendTail(stringBuffer);
                url = stringBuffer.toString();
                break;
            }
        }
        return url;
    }

    /**
     * 设置监听器.
     *
     * @param listener 监听器
     */
    public void setListener(NetRecordListener listener) {
        NetMonitorInterceptor.listener = listener;
    }
}
