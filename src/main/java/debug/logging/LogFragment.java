/*
 * Shows a text log in a RecyclerView as rows of at most 4000 characters, and builds such logs from
 * an HTTP exchange or a throwable. buildNetworkLog and recordException format the text, then pass
 * it to notifyLog on a new fragment, which posts a silent, minimum-priority notification whose tap
 * intent comes from getIntent. With persist true, the text is stored in the kit cache under the
 * view id, and that id is carried on the intent as the "logId" extra. createFromActivity and
 * initView later read that extra and load the text from the cache when content is empty. Nothing
 * is built or posted while the kit logger is disabled.
 */
package debug.logging;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import androidx.recyclerview.widget.RecyclerView;

import app.kit.Kit;
import app.view.event.BestFragment;

import adapter.ImageAdapter;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogFragment extends BestFragment {

    /**
     * Notification or screen title; notifyLog sets it to the short and long titles joined by a
     * newline.
     */
    public String title;
    /**
     * Full log text, split into rows by initView and copied whole on a long press.
     */
    public String content;

    /**
     * Each row is a plain TextView with small black text, created in code rather than inflated.
     */
    public ImageAdapter<String> adapter = new ImageAdapter<String>(0) {
        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(LogFragment.this.getContext());
            textView.setTextSize(9);
            textView.setTextColor(0xff000000);
            return super.newHolder(textView);
        }

        @Override
        public void onBindHolder(ImageHolder holder, int position) {
            // Only TextView rows get text, so a holder with another kind of view is left blank
            // instead of failing the cast.
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(getItem(position));
            }
        }

        @Override
        public boolean onItemLongClick(ImageHolder holder, int position) {
            // A long press on any row copies the whole content, not just that row's chunk. The
            // toast appears only when the copy call reports success.
            if (kitForClipboard(LogFragment.this).getDeviceInfo().copyToClipboard(LogFragment.this.getContext(), getContent(LogFragment.this))) {
                showToast(LogFragment.this, "Copy to clipboard");
            }
            // Returning true consumes the long click whether or not the copy worked.
            return true;
        }
    };

    /**
     * Returns a fragment only when logging is on and the activity's intent has a non-empty "logId"
     * extra. The content is left empty so that initView fetches it from the cache under that id.
     * In every other case, including a null activity or intent, it returns null.
     */
    public static LogFragment createFromActivity(Activity activity) {
        if (Kit.instance().getLogger().isEnabled() && activity != null &&
                activity.getIntent() != null && Kit.instance().notEmpty(activity.getIntent().getStringExtra("logId"))) {
            LogFragment f = new LogFragment();
            f.setLogData("Log", "");
            return f;
        }
        return null;
    }

    /**
     * startTime must come from System.nanoTime(), because it is subtracted from a fresh nanoTime
     * reading. Any Throwable thrown while building is swallowed, and the text built up to that
     * point is returned. The result is "" when there is no app context or logging is off.
     */
    public static String buildNetworkLog(final long startTime,
                                         final Request request,
                                         final Response response) {
        Context context = Kit.instance().getAppContext();
        if (context == null || !Kit.instance().getLogger().isEnabled()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String shortTitle = "";
        String longTitle = "";
        try {
            // Nanoseconds are converted to milliseconds as a double; for example, a difference of
            // 12,500,000 ns gives 12.5.
            double time = (System.nanoTime() - startTime) / 1e6d;
            builder.append("\r\n");
            builder.append("Request ")
                    .append(request.url())
                    .append(" ")
                    .append(time)
                    .append("ms")
                    .append(" ")
                    .append(response.code())
                    .append("\r\n")
                    .append(request.headers())
                    .append("\r\n");
            Request copy = request.newBuilder().build();
            RequestBody requestBody = copy.body();

            // Parse request body
            if (requestBody instanceof FormBody) {
                int size = ((FormBody) requestBody).size();
                for (int i = 0; i < size; i++) {
                    String key = ((FormBody) requestBody).name(i);
                    // Form fields with an empty name are written as the value alone; the others
                    // are written as "key = value".
                    if (Kit.instance().isEmpty(key)) { // no field name: value only
                        builder.append(((FormBody) requestBody).value(i))
                                .append("\r\n");
                    } else {
                        builder.append(key)
                                .append(" = ")
                                .append(((FormBody) requestBody).value(i))
                                .append("\r\n");
                    }
                }
            } else if (requestBody instanceof MultipartBody) {
                // Each multipart part writes its headers as "name: value" lines. A header value
                // containing "filename=" marks the part as a file, and its body is then replaced
                // by the "File content" placeholder instead of being read.
                for (MultipartBody.Part part : ((MultipartBody) requestBody).parts()) {
                    boolean isFile = false;
                    Headers headers = part.headers();
                    if (headers != null) {
                        for (int i = 0, size = headers.size(); i < size; i++) {
                            String name = headers.name(i);
                            String value = headers.value(i);
                            builder.append(name).append(": ").append(value).append("\r\n");
                            if (value != null && value.contains("filename=")) {
                                isFile = true;
                            }
                        }
                    }
                    RequestBody body = part.body();
                    if (body != null) {
                        if (isFile) {
                            builder.append("File content").append("\r\n");
                        } else {
                            // A non-file part body is written whole into a Buffer and read back as
                            // UTF-8.
                            Buffer buffer = new Buffer();
                            body.writeTo(buffer);
                            try {
                                builder.append(buffer.readUtf8()).append("\r\n")
                                        .append(Okio.buffer(new GzipSource(buffer)).readUtf8())
                                        .append("\r\n");
                            } catch (Exception e) {
                                builder.append(buffer.readUtf8()).append("\r\n");
                            }
                        }
                    }
                    // A blank line separates consecutive parts.
                    builder.append("\r\n");
                }
            } else if (requestBody != null) {
                // Any other non-null body is serialized fully into a Buffer and read as UTF-8; a
                // null body adds nothing.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                builder.append(buffer.readUtf8())
                        .append("\r\n");
            }
            builder.append("\r\n");

            // Parse response body
            builder.append(response.headers());
            String responseBody = Kit.instance().callOrDefault(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // A missing response body becomes a fixed message rather than an empty
                    // section.
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        return "Response body is null";
                    }
                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE bytes makes the source buffer the whole body.
                    // Reading a clone of that buffer leaves the original bytes unconsumed for
                    // whoever reads the response afterwards.
                    source.request(Long.MAX_VALUE);
                    return source.getBuffer().clone().readUtf8();
                }
            }, "");

            // Only bodies under 40000 characters are pretty-printed; longer ones are appended
            // unchanged.
            if (Kit.instance().notNull(responseBody) && responseBody.length() < 40000) {
                responseBody = Kit.instance().getJson().prettyPrint(responseBody); // try to parse json
            }
            builder.append("\r\n").append(responseBody);

            String baseUrl = request.url().toString().replace(request.url().encodedPath(), "");
            shortTitle = Kit.instance().getPreferences().formatDate("HH:mm:ss", new Date()) + "  " + baseUrl;
            StringBuilder segment = new StringBuilder();
            List<String> segments = request.url().pathSegments();
            // Path segments are joined in reverse order, so "/api/v1/user" gives "user/v1/api/",
            // and with code 200 the long title is "200  user/v1/api/".
            for (int i = segments.size() - 1; i >= 0; i--) {
                segment.append(segments.get(i)).append("/");
            }
            longTitle = response.code() + "  " + segment.toString();
            LogFragment logFragment = new LogFragment();
            // persist is false here, so nothing is cached and no "logId" extra is put on the
            // notification intent.
            logFragment.notifyLog(context, shortTitle, longTitle, builder.toString(), false);
        } catch (Throwable e) {
        }
        return builder.toString();
    }

    /**
     * Does nothing for a null throwable, a missing app context, or a disabled logger. Failures
     * while building or posting are swallowed.
     */
    public static void recordException(Throwable throwable) {
        Context context = Kit.instance().getAppContext();
        if (context == null || !Kit.instance().getLogger().isEnabled() || throwable == null) {
            return;
        }
        try {
            Kit kit = Kit.instance();
            // The title is the time plus the class's canonical name, for example "14:03:22
            // java.lang.IllegalStateException". For a class with no canonical name, the
            // concatenation yields "null".
            String title = kit.getPreferences().formatDate("HH:mm:ss", new Date()) + " " + throwable.getClass().getCanonicalName();
            String shortTitle = "Android:" + kit.getDeviceInfo().getOsVersion() +
                    " - " + kit.getDeviceInfo().getModel() + "  " +
                    kit.getPackageHelper().getAppName(context) + " - " + kit.getPackageHelper().getVersionName(context);
            // The content starts with the device and app line, followed by the stack trace on the
            // next line.
            String content = shortTitle + "\n" + kit.getLogger().stackTraceToString(throwable);

            LogFragment logFragment = new LogFragment();
            // persist is true, so the trace is cached and its id travels on the notification
            // intent.
            logFragment.notifyLog(context, title, shortTitle, content, true);
        } catch (Throwable e) {
        }
    }

    public static ImageAdapter getAdapter(LogFragment f) {
        return f.adapter;
    }

    public static void logThrowable(LogFragment f, Throwable e, Object[] obj) {
        f.log(e, obj);
    }

    public static String getContent(LogFragment f) {
        return f.content;
    }

    /**
     * Returns the value it assigned.
     */
    public static String setContent(LogFragment f, String s) {
        return f.content = s;
    }

    /**
     * All five kitFor* helpers are identical; each returns f.kit() and is used from the anonymous
     * classes in this fragment.
     */
    public static Kit kitForClipboard(LogFragment f) {
        return f.kit();
    }

    public static void showToast(LogFragment f, String msg) {
        f.toast(msg);
    }

    public static Kit kitForCache(LogFragment f) {
        return f.kit();
    }

    public static Kit kitForDisplayCheck(LogFragment f) {
        return f.kit();
    }

    public static Kit kitForLogFilter(LogFragment f) {
        return f.kit();
    }

    public static Kit kitForLogIdCheck(LogFragment f) {
        return f.kit();
    }

    @Override
    public void initView() {
        super.initView();
        if (getActivity() != null) {
            setTitle(title);
            getActivity().setRequestedOrientation(4);
        }
        // Load the content in the background and show it in chunks of 4000 characters
        asyncTask(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> result = new ArrayList<>();
                try {
                    if (kitForLogFilter(LogFragment.this).isEmpty(getContent(LogFragment.this))) {
                        String id = requireActivity().getIntent().getStringExtra(
                                "logId");
                        if (kitForLogIdCheck(LogFragment.this).notEmpty(id)) {
                            setContent(LogFragment.this, (String) kitForCache(LogFragment.this)
                                    .getCache().get(id, String.class));
                        }
                    }
                    if (kitForDisplayCheck(LogFragment.this).notEmpty(getContent(LogFragment.this))) {
                        int len = getContent(LogFragment.this).length();
                        // The row count rounds up, and the last row ends at len. For example, 9500
                        // characters give 3 rows: [0,4000), [4000,8000) and [8000,9500). 8000
                        // characters give exactly 2 rows.
                        int size = len % 4000 == 0 ? len / 4000 : len / 4000 + 1;
                        for (int i = 0; i < size; i++) {
                            result.add(getContent(LogFragment.this).substring(
                                    i * 4000,
                                    i == size - 1 ? len : (i + 1) * 4000));
                        }
                    }
                } catch (Throwable e) {
                    // On failure the error is logged, and whatever rows were already collected are
                    // still returned.
                    logThrowable(LogFragment.this, e, new Object[]{});
                }
                return result;
            }
        }).observe(getFragment(),
                new Observer<List<String>>() {
                    @Override
                    public void onChanged(@Nullable List<String> strings) {
                        // The adapter's whole list is replaced with the chunks once the background
                        // call delivers them.
                        getAdapter(LogFragment.this).setDataList(strings);
                    }
                });
    }

    public void setLogData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Overwrites this fragment's title and content with the given values. It returns without
     * posting when the NotificationManager is unavailable.
     */
    public final void notifyLog(Context context, String shortTitle, String longTitle, String content,
                                boolean persist) {
        title = shortTitle + "\n" + longTitle;
        this.content = content;

        final Context appContext = context.getApplicationContext();
        final NotificationManager manager = (NotificationManager) appContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // On Oreo or later a notification must name a channel, so the "BEST" channel is created
        // with minimum importance, vibration off and no sound. The builder below uses the same id.
        if (kit().getDeviceInfo().isOreoOrLater()) {
            NotificationChannel notificationChannel = NotificationChannels.createChannel(
                    "BEST", "Notification", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            manager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext,
                "BEST");
        builder.setContentTitle(shortTitle)
                .setContentText(longTitle)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setVibrate(new long[]{0}).setSound(null)
                .setAutoCancel(true);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an Activity.
        Intent intent = getIntent(appContext);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (persist) {
            // The same view id serves as the intent extra and as the cache key, which is what lets
            // initView find the text again.
            intent.putExtra("logId", getViewId());
            kit().getCache().put(getViewId(), this.content);
        }
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the "logId" extra of an earlier notification. A random notification id
        // likewise posts each log separately instead of replacing the last one.
        PendingIntent pIntent = PendingIntent.getActivity(appContext,
                UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
        manager.notify(UUID.randomUUID().hashCode(), builder.build());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is a RecyclerView built in code with no layout file, backed by the row adapter
        // above.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        configRecyclerView(recyclerView, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(5, 5, 5, 5);
        return recyclerView;
    }
}
