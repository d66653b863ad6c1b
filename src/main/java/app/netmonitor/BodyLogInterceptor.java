/*
 * An OkHttp interceptor that tags each request with a netmonitor_linkid header and forwards it.
 * When the resulting URL passes urlFilters, it copies the selected headers and bodies of both
 * sides into a BodyDetail for the listener. The switches come from BodyLogOptions at construction,
 * while listener is set separately. Request bodies are re-serialized, with multipart parts
 * flattened to name/value lines and optionally gunzipped. The response body is buffered and read
 * from a copy, so the returned response can still be consumed.
 */
package app.netmonitor;

import android.text.TextUtils;

import app.netmonitor.model.BodyDetail;
import app.netmonitor.util.UrlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Body记录拦截器.
 *
 */
public class BodyLogInterceptor implements Interceptor {

    /**
     * 需要记录的URL列表.
     *
     */
    public List<String> urlFilters = new ArrayList<>();

    public boolean responseHeaders;

    public boolean responseBody;

    public boolean requestHeaders;

    public boolean requestBody;

    /**
     * Only used for multipart parts, and only when the request also carries X-CompressType: gzip.
     */
    public boolean decodeGzip;

    /**
     * When null, matching exchanges are still read into a BodyDetail but not reported.
     */
    public BodyListener listener;

    /**
     * Flag values are copied, but urlFilters is the same list object as in options, so later edits
     * to that list change which URLs are logged.
     */
    public BodyLogInterceptor(BodyLogOptions options) {
        this.urlFilters = options.urlFilters;
        this.responseHeaders = options.responseHeaders;
        this.responseBody = options.responseBody;
        this.requestHeaders = options.requestHeaders;
        this.requestBody = options.requestBody;
        this.decodeGzip = options.decodeGzip;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        Request.Builder reqb = req.newBuilder();
        BodyDetail detail = new BodyDetail();
        // Uses the request's existing link id or adds a new one to reqb; detail.linkId gets the id
        // in both cases.
        attachLinkId(req, reqb, detail);
        // req is replaced by the rebuilt request, so the request headers logged below include any
        // link id just added.
        req = reqb.method(req.method(), req.body()).build();
        Response resp = chain.proceed(req);
        String url = UrlUtils.formatUrl(resp.request().url().url().toExternalForm(), resp.request().url().host());
        // 对指定的url做一级过滤
        if (urlMatches(url, urlFilters)) {
            if (requestBody && resp.request().body() != null) {
                String rawRequestBody = readRequestBody(resp);
                try {
                    // Decoded with the platform default charset: a%20b+c becomes "a b c", while a
                    // stray % throws IllegalArgumentException and the raw text is kept.
                    detail.requestBody = (URLDecoder.decode(rawRequestBody));
                } catch (IllegalArgumentException e) {
                    detail.requestBody = rawRequestBody;
                }
            }
            if (requestHeaders) {
                detail.requestHeaders = req.headers().toString();
            }
            if (responseBody) {
                BufferedSource source = resp.body().source();
                // Long.MAX_VALUE asks the source to buffer the whole body. A clone of that buffer
                // is read as UTF-8 whatever charset is declared, which leaves the bytes in place
                // for the caller.
                source.request(Long.MAX_VALUE);
                Charset charset = Charset.forName("UTF-8");
                Buffer buffer = source.buffer().clone();
                detail.responseBody =(buffer.readString(charset));
            }
            if (responseHeaders) {
                detail.responseHeaders =("" + resp.headers());
            }
            detail.code = "" + resp.code();
            detail.url = UrlUtils.formatUrl(resp.request().url().url().toExternalForm(), resp.request().url().host());
            BodyListener l = listener;
            if (l != null) {
                l.onBody(detail);
            }
        }
        return resp;
    }

    private boolean urlMatches(String url, List<String> urlFilters) {
        if (urlFilters == null || urlFilters.size() == 0) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (urlFilters.size() > 0) {
            for (String filter : urlFilters) {
                if (url.contains(filter)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 添加唯一标示.
     *
     * @param req 请求
     * @param builder 构造
     * @param detail 详情
     */
    public static BodyDetail attachLinkId(Request req, Request.Builder builder, BodyDetail detail) {
        String flagId = null;
        Headers headers = req.headers();
        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            // Names are compared case-sensitively and the first match wins. If that value is
            // empty, the check below adds a fresh UUID as a second header of the same name.
            if ("netmonitor_linkid".equals(name)) {
                flagId = value;
                detail.linkId = flagId;
                break;
            }
        }
        if (TextUtils.isEmpty(flagId)) {
            //添加流水号
            flagId = UUID.randomUUID().toString();
            builder.addHeader("netmonitor_linkid", flagId);
            detail.linkId = flagId;
        }
        return detail;
    }

    /**
     * 判断是否是gzip请求
     *
     * @param req 请求
     * @return 是否是gzip请求
     */
    public static boolean isGzipRequest(Request req) {
        Headers headers = req.headers();
        boolean isGzip = false;
        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.name(i);
            // headers.get returns the last value for a name, so with repeated X-CompressType
            // headers the last one decides; name and value must both match exactly.
            String value = headers.get(name);
            if ("X-CompressType".equals(name) && "gzip".equals(value)) {
                isGzip = true;
                break;
            }
        }
        return isGzip;
    }


    /**
     * gzip解压
     *
     * @param encoding 编码
     */
    public static String gunzip(byte[] data, String encoding) {
        // Null or empty input gives null, as does any IOException, such as data that is not gzip
        // or an unknown encoding name.
        if (data == null || data.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        InputStream ungzip = null;
        try {
            ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(encoding);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (ungzip != null) {
                try {
                    ungzip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * RequestBody转String
     *
     * @param request {@link RequestBody}
     * @return String
     */
    public final String bodyToString(final RequestBody request) throws IOException {
        // A null body gives ""; otherwise writeTo serializes the body into a new buffer, which is
        // read as UTF-8 whatever its content type.
        if (request == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * RequestBody转bytes
     *
     * @param request {@link RequestBody}
     * @return bytes
     */
    public final byte[] bodyToBytes(final RequestBody request) throws IOException {
        if (request == null) {
            return null;
        }
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readByteArray();
    }

    /**
     * 读取请求体
     *
     * @param response 请求响应
     * @return 请求内容
     */
    public final String readRequestBody(Response response) {
        // Multipart bodies are flattened part by part, and any other body is serialized whole. On
        // an IOException a multipart body yields "", because res is only set after the loop.
        String res = "";
        try {
            //判断请求是否有body内容,且请求的body是MultipartBody类型
            if (response.request().body() instanceof MultipartBody) {
                StringBuffer sb = new StringBuffer();
                //循环获取MultipartBody的内容
                for (MultipartBody.Part part : ((MultipartBody) response.request().body()).parts()) {
                    //获取request内容的head
                    Headers headers = part.headers();
                    // Scans the part's headers for the first value containing form-data; name= and
                    // stops after it, so each part adds at most one line.
                    for (int i = 0; i < headers.names().size(); i++) {
                        //获取head的name value
                        String value = headers.value(i);
                        //判断是不是为form表单提交
                        if (value.contains("form-data; name=")) {
                            // Strips the prefix and all quotes: form-data; name="file";
                            // filename="a.txt" becomes file; filename=a.txt.
                            value = value.replace("form-data; name=", "");
                            value = value.replaceAll("\"", "");
                            //判断是否需要使用gzip解码
                            if (decodeGzip && isGzipRequest(response.request())) {
                                // Gzip parts are written as key=value and skipped when decoding
                                // fails or gives empty text. The gzip check looks at the request,
                                // so every part is treated as gzip.
                                String decodeBody = gunzip(bodyToBytes(part.body()), "UTF-8");
                                //内容不为空时,将key追加到内容中
                                if (!TextUtils.isEmpty(decodeBody)) {
                                    sb.append(value + "=");
                                    sb.append(decodeBody + "\n");
                                }
                            } else {
                                //不是gzip解码时,判断内容的类型为text时,获取内容信息
                                if (part.body().contentType() != null
                                        && "text".equals(part.body().contentType().type())) {
                                    sb.append(value + ":");
                                    sb.append(bodyToString(part.body()) + "\n");
                                }
                            }
                            break;
                        }
                    }
                }
                res = sb.toString();
            } else {
                res = bodyToString(response.request().body());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 设置监听器.
     *
     * @param listener 监听器
     */
    public void setListener(BodyListener listener) {
        this.listener = listener;
    }
}
