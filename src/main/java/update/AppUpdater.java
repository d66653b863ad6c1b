/*
 * Checks a server for a newer build of the running app and downloads it, either as a binary patch
 * applied to the installed APK or as a full APK, accepting the result only when its MD5 matches. A
 * process-wide singleton holds package and device data that init fills in. checkUpdate and
 * downloadUpdate run as tasks on a single-thread executor, so tasks queued there run one after
 * another. Every stage sets the numeric status field and forwards an event to the UpdateListener
 * on the main thread. init must finish first, and a download needs the updateInfo that a
 * successful check stores.
 */
package update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ixvoro.android.appupdate.FileProviderUtil;
import com.ixvoro.android.bsdiff.BsDiffJNI;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import util.FileHasher;

public class AppUpdater {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object.
     */
    public static volatile AppUpdater instance;
    /**
     * Application context set by init; downloaded patch and APK files live in its private file
     * storage.
     */
    public Context context;
    public Handler mainHandler;
    /**
     * Path of the installed APK, used both as the bspatch input and as the source of apkMd5.
     */
    public String apkPath;
    /**
     * checkUrl and checkPath or downloadPath are joined by plain concatenation, so the base must
     * end in a slash or the path must start with one.
     */
    public String checkUrl = "http://www.auto-update-apk.com/check";
    public String checkPath = "v1/ApkCheckUpdateService/ApkCheckUpdate";
    public String downloadPath = "v1/ApkCheckUpdateService/ApkDownloadUpdateFile";
    public String appName;
    public String packageName;
    public String siteCode;
    public int iconRes;
    /**
     * Taken from PackageInfo in init; getVersionString adds subVersion to it as a fraction.
     */
    public int versionCode;
    public int subVersion;
    /**
     * CRC32 of the device's ANDROID_ID, or 0 when that id is missing or cannot be read; sent as
     * eight hex digits.
     */
    public int deviceId;
    // -1 idle, 1 checking, 2 check done, 3 check failed, 4 downloading, 5 downloaded, 6 download failed
    public int status = -1;
    /**
     * Becomes true only when every step of init succeeded; checkUpdate refuses to run while it is
     * false.
     */
    public boolean initialized;
    /**
     * Parsed reply of the last successful check; downloads read the patch and APK names and their
     * expected MD5s from it.
     */
    public UpdateInfo updateInfo;
    public UpdateListener listener;
    /**
     * writeBody stops reading as soon as this is true; notifyCheckStart resets it to false.
     */
    public boolean cancelled;
    /**
     * MD5 of the installed APK, sent with the check form and twice in the download query.
     */
    public String apkMd5;
    public boolean debug;
    /**
     * Kept as fields so startCheck and startDownload can queue the same task objects on the
     * executor.
     */
    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkUpdate();
        }
    };

    public final Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            downloadUpdate();
        }
    };

    /**
     * A single worker thread, so init, checks and downloads queued here run strictly in submission
     * order.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    public ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppUpdater getInstance() {
        if (instance == null) {
            synchronized (AppUpdater.class) {
                if (instance == null) {
                    instance = new AppUpdater();
                }
            }
        }
        return instance;
    }

    /**
     * Queued on the same executor as the checks, so a startCheck issued after this call runs only
     * once init has finished.
     */
    public static void initInBackground(final Context context) {
        AppUpdater.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppUpdater.getInstance().init(context);
            }
        });
    }

    /**
     * The system property "update.base.url", when set, points the checks at another server, such
     * as a local one, whatever the caller asks for.
     */
    public AppUpdater setCheckUrl(String url) {
        this.checkUrl = System.getProperty("update.base.url", url);
        return this;
    }

    public AppUpdater setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public AppUpdater setCheckPath(String checkPath) {
        this.checkPath = checkPath;
        return this;
    }

    public AppUpdater setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AppUpdater setSiteCode(String siteCode) {
        this.siteCode = siteCode;
        return this;
    }

    /**
     * Throws for an empty base URL. Returns without queueing while status is 1 or 4; status
     * changes only once a queued task starts running.
     */
    public void startCheck() {
        if (TextUtils.isEmpty(checkUrl)) {
            throw new NullPointerException("The ApiUrl can not  be  null! ");
        }
        // skip while checking or downloading
        if (status == 1 || status == 4) {
            return;
        }
        executor.execute(checkTask);
    }

    public void startDownload() {
        // Needs a check result that reports an update, and skips while a download is already
        // running.
        if (updateInfo == null || !updateInfo.hasUpdate || status == 4) {
            return;
        }
        executor.execute(downloadTask);
    }

    /**
     * A positive subVersion becomes a fractional part: versionCode 12 with subVersion 5 gives 12 +
     * 0.0005, printed as "12.0005".
     */
    public final String getVersionString() {
        if (subVersion <= 0) {
            return String.valueOf(versionCode);
        }
        return String.valueOf(versionCode + (subVersion / 10000.0));
    }


    /**
     * Wraps the value's string form in double quotes, so 12 becomes "12" with the quotes; null
     * gives an empty string with no quotes.
     */
    public final String quoteValue(Object val) {
        if (val == null) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("\"").append(val).append("\"");
            return sb.toString();
        }
    }

    public final void init(Context context) {
        try {
            // The application context is kept so the singleton does not hold on to an Activity.
            this.context = context.getApplicationContext();
            //Compute device id;
            this.deviceId = computeDeviceId(this.context);
            //Packages info
            PackageManager manager = this.context.getPackageManager();
            this.packageName = this.context.getPackageName();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            this.versionCode = info.versionCode;
            //Application info
            ApplicationInfo apilcationInfo = this.context.getApplicationInfo();
            final int iconRes = apilcationInfo.icon;
            // A zero icon id means the manifest declares none, so a system drawable is used
            // instead.
            this.iconRes = iconRes == 0 ? android.R.drawable.ic_popup_reminder : iconRes;
            int labelRes = apilcationInfo.labelRes;
            this.appName = labelRes > 0 ? this.context.getString(labelRes) : "Acme";
            //Source dir
            this.apkPath = apilcationInfo.sourceDir;
            this.apkMd5 = FileHasher.md5(apkPath);
            //Main handler
            this.mainHandler = new Handler(this.context.getMainLooper());
            this.initialized = true;
        } catch (Exception e) {
            // Any failure leaves initialized false, so later checks report -1 and return false.
            log(e, "init exception ");
        }
    }

    public final boolean checkUpdate() {
        try {
            // Status goes back to -1 (idle) and no listener event fires, so callers see nothing
            // until init has succeeded and a check is started again.
            if (!initialized) {
                logInfo("app update  is initializing");
                status = -1;
                return false;
            }
            notifyCheckStart();
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
            // Every field is passed through quoteValue, so the server receives quoted strings;
            // "parameters" is always sent empty.
            FormBody body = new FormBody.Builder().add("packageName", quoteValue(packageName)).
                    add("revision", quoteValue(getVersionString())).
                    add("sdkint", quoteValue(Build.VERSION.SDK_INT)).
                    add("clientApkMd5", quoteValue(apkMd5)).
                    add("deviceId", quoteValue(String.format("%08x", deviceId))).
                    add("parameters", quoteValue(null)).
                    add("siteCode", quoteValue(siteCode)).
                    build();

            Request request = new Request.Builder().url(checkUrl + checkPath).post(body).build();
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            String result = response.body().string();
            logInfo(result);
            // A null parse result is reported as a check failure that includes the raw reply; any
            // thrown error is also reported as a failure.
            updateInfo = UpdateInfo.parse(result);
            if (updateInfo != null) {
                notifyCheckSuccess(updateInfo.hasUpdate);
                return true;
            }
            notifyCheckFail("App update check response data error " + result, null);
        } catch (Throwable e) {
            notifyCheckFail("App update check exception", e);
        }
        return false;
    }

    public final String getApkFileName() {
        // Needs a non-null updateInfo; adds the .apk suffix only when the server-given name lacks
        // it.
        return updateInfo.apkName.endsWith(".apk") ? updateInfo.apkName : updateInfo.apkName + ".apk";
    }

    /**
     * Tries a ver=2 request first, which may return a patch or a full APK as chosen by its content
     * type. On any other type or on failure it falls back to a ver=1 request that is always
     * treated as a full APK. It reports success or failure to the listener and returns whether an
     * APK was stored.
     */
    public final boolean downloadUpdate() {
        try {
            notifyDownloadStart();
            OkHttpClient client = new OkHttpClient.Builder().
                    connectTimeout(60, TimeUnit.SECONDS).
                    readTimeout(300, TimeUnit.SECONDS).
                    writeTimeout(300, TimeUnit.SECONDS).build();

            // Both md5 and apkmd5 carry the same installed-APK hash; a null siteCode is sent as an
            // empty value.
            Uri.Builder builder = Uri.parse(checkUrl + downloadPath).buildUpon().
                    appendQueryParameter("pkgname", packageName).
                    appendQueryParameter("revision", getVersionString()).
                    appendQueryParameter("md5", apkMd5).
                    appendQueryParameter("id", String.format("%08x", deviceId)).
                    appendQueryParameter("apkmd5", apkMd5).
                    appendQueryParameter("SystemVersion", Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE).
                    appendQueryParameter("siteCode", siteCode == null ? "" : siteCode);
            String url = builder.toString();
            //first try patch down
            String url2 = Uri.parse(url).buildUpon().appendQueryParameter("ver", String.valueOf(2)).toString();
            Request request2 = new Request.Builder().url(url2).build();
            Response response2 = FirebasePerfOkHttpClient.execute(client.newCall(request2));
            try {
                // A body without a content type throws here; the inner catch swallows it and the
                // code goes on to the ver=1 request.
                String contentType = response2.body().contentType().toString();
                logInfo("ver:2 ", contentType);
                if ("application/x-patch".equalsIgnoreCase(contentType)) {
                    if (downloadAndPatch(response2)) {
                        notifyDownloadSuccess();
                        return true;
                    }
                } else if ("application/vnd.android.package-archive".equalsIgnoreCase(contentType)) {
                    if (downloadFullApk(response2)) {
                        notifyDownloadSuccess();
                        return true;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Closed in the finally block on every path, including early returns, before the
                // second request is made.
                closeQuietly(response2.body());
            }
            String url3 = Uri.parse(url).buildUpon().appendQueryParameter("ver", String.valueOf(1)).toString();
            Request request3 = new Request.Builder().url(url3).build();
            Response response3 = FirebasePerfOkHttpClient.execute(client.newCall(request3));
            // Only the ver=1 request is allowed to throw out to the outer catch, which reports the
            // download as failed.
            if (downloadFullApk(response3)) {
                notifyDownloadSuccess();
                return true;
            }
            notifyDownloadFail("App download fail  ", null);
        } catch (Throwable e) {
            e.printStackTrace();
            notifyDownloadFail("App download exception ", e);
        }
        return false;
    }

    /**
     * Saves the patch to private storage, checks its MD5, runs bspatch from the installed APK into
     * a new APK file, then checks the new file's MD5 against updateInfo.apkMd5. Each failed stage
     * logs and removes what it wrote, and thrown errors are logged. In all these cases the method
     * returns false, so downloadUpdate can fall back to the full APK.
     */
    public final boolean downloadAndPatch(Response response2) {
        try {
            logInfo("start download patch file");
            if (writeBody(response2.body(), context.openFileOutput(updateInfo.patchName, Context.MODE_PRIVATE))) {
                File patchFile = context.getFileStreamPath(updateInfo.patchName);
                String patchMd5 = FileHasher.md5(patchFile.getAbsolutePath());
                if (updateInfo.patchMd5.equalsIgnoreCase(patchMd5)) {
                    File apkFile = context.getFileStreamPath(getApkFileName());
                    BsDiffJNI jni = new BsDiffJNI();
                    // Only a return value of 0 is taken as a successful patch; any other code is
                    // logged and the patch file deleted.
                    int res = jni.bspatch(apkPath, apkFile.getAbsolutePath(), patchFile.getAbsolutePath());
                    if (res == 0) {
                        String apkMd5 = FileHasher.md5(apkFile.getAbsolutePath());
                        if (apkMd5.equalsIgnoreCase(updateInfo.apkMd5)) {
                            if (!patchFile.delete()) {
                                logInfo("patch file delete fail");
                            }
                            // ownerOnly false makes the file readable and executable for all
                            // users, not just this app; if either call fails the APK is removed.
                            if (apkFile.setExecutable(true, false) && apkFile.setReadable(true, false)) {
                                return true;
                            } else {
                                context.deleteFile(getApkFileName());
                                logInfo("set apk file executable or readable fail");
                            }
                        } else {
                            logInfo("check new apk  file md5 fail", updateInfo.apkMd5, apkMd5);
                            // The non-short-circuit | makes both deletes run even when the first
                            // one fails.
                            if (!patchFile.delete() | !apkFile.delete()) {
                                logInfo("patch file delete fail");
                            }
                        }
                    } else {
                        logInfo("patch origion apk fail:" + res);
                        if (!patchFile.delete()) {
                            logInfo("patch file delete fail");
                        }
                    }
                } else {
                    logInfo("check patch file md5 fail", updateInfo.patchMd5, patchMd5);
                    if (!patchFile.delete()) {
                        logInfo("patch file delete fail");
                    }
                }
            } else {
                context.deleteFile(updateInfo.patchName);
                logInfo("download patch file fail");
            }
        } catch (Throwable e) {
            log(e, "download diff apk fail ");
        }
        return false;
    }

    /**
     * Streams the body into the private APK file and keeps it only if its MD5 matches
     * updateInfo.apkMd5 and its permissions can be widened. I/O errors propagate to
     * downloadUpdate.
     */
    public final boolean downloadFullApk(Response response3) throws IOException, NoSuchAlgorithmException {
        logInfo("start download apk file");
        if (writeBody(response3.body(), context.openFileOutput(getApkFileName(), Context.MODE_PRIVATE))) {
            File apkFile = context.getFileStreamPath(getApkFileName());
            String apkMd5 = FileHasher.md5(apkFile.getAbsolutePath());
            if (updateInfo.apkMd5.equalsIgnoreCase(apkMd5)) {
                if (apkFile.setExecutable(true, false) && apkFile.setReadable(true, false)) {
                    return true;
                } else {
                    context.deleteFile(getApkFileName());
                    logInfo("set apk file executable or readable fail");
                }
            } else {
                context.deleteFile(getApkFileName());
                logInfo("check  apk file md5 fail", updateInfo.apkMd5, apkMd5);
            }
        } else {
            logInfo("download apk file fail");
        }
        return false;
    }


    /**
     * Copies the body to the file in 8 KB chunks and reports whole-percent progress whenever the
     * percentage changes. It returns false when a known length was not fully received, which
     * includes a read cut short by cancelled. Both streams are closed in every case.
     */
    public final boolean writeBody(ResponseBody body, FileOutputStream fos) throws IOException {
        BufferedOutputStream bos = null;
        InputStream is = body.byteStream();
        try {
            long downloaded = 0;
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[8192];
            long total = body.contentLength();
            long lastProgress = 0L;
            long progress = 0;
            int readed;
            while (!cancelled && (readed = is.read(buffer)) > 0) {
                bos.write(buffer, 0, readed);
                downloaded += readed;
                // Integer percent of the declared length: 8192 of 200000 bytes gives 4.096, stored
                // as 4; with an unknown length it stays 0 and no progress is sent.
                progress = total > 0 ? (long) (downloaded * 100.0 / total) : 0;
                if (lastProgress != progress) {
                    notifyDownloadProgress(progress);
                    lastProgress = progress;
                }
            }
            bos.flush();
            // Only checked when the server declared a length; with no length any amount is
            // accepted, and callers rely on the later MD5 check.
            if (total > 0 && (downloaded == 0 || downloaded != total)) {
                context.deleteFile(getApkFileName());
                return false;
            }
        } finally {
            closeQuietly(is);
            // Closing bos also closes the wrapped FileOutputStream.
            closeQuietly(bos);
        }
        return true;
    }

    /**
     * Errors from close are deliberately ignored so cleanup in finally blocks cannot replace the
     * real outcome.
     */
    public final void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }

    /**
     * Sets status 1 and clears cancelled for a new run. Each notify method reads the listener
     * again inside the posted runnable, because it may have been replaced or cleared before the
     * main thread runs it.
     */
    public final void notifyCheckStart() {
        status = 1; // checking
        cancelled = false;
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateListener listener = AppUpdater.this.listener;
                    if (listener != null) {
                        listener.onCheckStart();
                    }
                }
            });
        }
    }

    public final void notifyCheckFail(final String message, final Throwable throwable) {
        log(throwable, message);
        status = 3; // check failed
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateListener listener = AppUpdater.this.listener;
                    if (listener != null) {
                        listener.onCheckFail(message, throwable);
                    }
                }
            });
        }
    }

    public final void notifyCheckSuccess(final boolean hasUpdate) {
        status = 2; // check done
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateListener listener = AppUpdater.this.listener;
                    if (listener != null) {
                        listener.onCheckSuccess(hasUpdate);
                    }
                }
            });
        }
    }

    public final void notifyDownloadStart() {
        status = 4; // downloading
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateListener listener = AppUpdater.this.listener;
                    if (listener != null) {
                        listener.onDownloadStart();
                    }
                }
            });
        }
    }

    public final void notifyDownloadProgress(final long progress) {
        // 100 is held back here; notifyDownloadSuccess sends it just before onDownloadSuccess, so
        // listeners see 100 only on a verified download.
        if (listener != null && progress < 100) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateListener listener = AppUpdater.this.listener;
                    if (listener != null) {
                        listener.onDownloadProgress(progress);
                    }
                }
            });
        }
    }

    public final void notifyDownloadFail(final String message, final Throwable throwable) {
        log(throwable, message);
        status = 6; // download failed
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateListener listener = AppUpdater.this.listener;
                    if (listener != null) {
                        listener.onDownloadFail(message, throwable);
                    }
                }
            });
        }
    }

    public final void notifyDownloadSuccess() {
        status = 5; // downloaded
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateListener listener = AppUpdater.this.listener;
                    if (listener != null) {
                        listener.onDownloadProgress(100);
                        listener.onDownloadSuccess();
                    }
                }
            });
        }
    }

    /**
     * Runs the task at once on the main thread and otherwise posts it, so callbacks raised by
     * executor tasks arrive later and in posting order.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Hashes the stored APK again on each call, so the answer reflects the file on disk and not
     * the status field.
     */
    public boolean isAppDownloaded() {
        try {
            if (updateInfo == null) {
                return false;
            }
            File file = context.getFileStreamPath(getApkFileName());
            return file.exists() && updateInfo.apkMd5.equalsIgnoreCase(FileHasher.md5(file.getAbsolutePath()));
        } catch (Throwable e) {
            log(e, "is app downloaded exception");
        }
        return false;
    }

    public boolean isDownloading() {
        return status == 4;
    }

    public boolean isChecking() {
        return status == 1;
    }

    public Uri getApkUri() {
        // Returns null when no check result exists, init never set a context, or the APK file is
        // absent.
        if (updateInfo != null && context != null) {
            File file = context.getFileStreamPath(getApkFileName());
            if (!file.exists()) {
                return null;
            }
            return FileProviderUtil.getFileUri(context, file);
        }
        return null;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }


    public final int computeDeviceId(Context ctx) {
        try {
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && androidId.length() > 0) {
                byte[] bytes = androidId.getBytes(Charset.defaultCharset());
                Checksum checksum = new CRC32();
                checksum.update(bytes, 0, bytes.length);
                // CRC32 gives a value in the unsigned 32-bit range held in a long; the cast keeps
                // the low 32 bits, so 0xFFFFFFFF becomes -1.
                return (int) checksum.getValue();
            }
        } catch (Exception e) {
            log(e, "device id exception ");
        }
        return 0;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * Writes only when debug is set. It walks the current stack past native frames and frames of
     * Thread and AppUpdater, and uses the first remaining frame (the outside caller) as the log
     * tag.
     */
    public final void log(Throwable th, Object... msg) {
        if (!debug) {
            return;
        }
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : elements) {
            if (element.isNativeMethod()) {
                continue;
            }
            if (element.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (element.getClassName().equals(AppUpdater.class.getName())) {
                continue;
            }
            Log.i(element.toString(), Log.getStackTraceString(th) + Arrays.toString(msg));
            break;
        }
    }

    public final void logInfo(Object... msg) {
        log(null, msg);
    }
}
