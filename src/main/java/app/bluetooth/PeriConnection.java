/*
 * Prints through PrinterClient after a login keyed by the Bluetooth address, following the
 * PeriConnectTask flow: connect, wait for the printer's reply text, store it as the model label,
 * then run processRequest on a worker. Reply bytes arrive in onDataReceived and reach the waiting
 * PeriObserver only through receivedData. processRequest dispatches on the data's type like the
 * classic connection. Unlike it, each job opens with startJob and feedPaper, passes 1 to
 * SegmentRequest where the classic path passes 0, and uses shorter trailing feeds.
 */
package app.bluetooth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.ApiRequest;
import okhttp3.Request;
import okhttp3.Response;
import app.printer.CountDownDisposable;
import app.printer.PrinterClient;

/**
 * Printer over the PrinterClient link. It prints bitmaps, image URLs or device lists in the
 * background and publishes received text as LiveData.
 */
public class PeriConnection extends PrinterClient implements Printer {
    /**
     * Listener handed to PrinterClient that logs each link event.
     */
    public static final CountDownDisposable LOG_LISTENER = new CountDownDisposable() {
        @Override
        public void onConnected() {
            BluetoothManager.getApp().getLogger().logDebug();
        }

        @Override
        public void onDisconnected() {
            BluetoothManager.getApp().getLogger().logDebug();
        }

        @Override
        public void onConnectFailed() {
            BluetoothManager.getApp().getLogger().logDebug();
        }

        @Override
        public void onError() {
            BluetoothManager.getApp().getLogger().logDebug();
        }
    };
    public Context context;
    public String address;
    public String name;
    /**
     * Reply text from the printer; values are set only while an observer is attached.
     */
    public MutableLiveData<String> receivedData;
    public SegmentRequest.ConnectionCallback callback;

    public PeriConnection(Context context, String address, String name, SegmentRequest.ConnectionCallback callback) {
        super(context, LOG_LISTENER);
        this.context = context;
        this.address = address;
        this.name = name;
        receivedData = new MutableLiveData<>();
        this.callback = callback;

    }

    public static String getName(PeriConnection connection) {
        return connection.name;
    }

    public static String getAddress(PeriConnection connection) {
        return connection.address;
    }

    /**
     * Used by the observer runnables to attach and detach observers on receivedData.
     */
    public static MutableLiveData getReceivedData(PeriConnection connection) {
        return connection.receivedData;
    }

    public static Bitmap binarizeBitmapOf(PeriConnection connection, Bitmap bitmap) {
        return connection.binarizeBitmap(bitmap);
    }

    public static void processRequestOf(PeriConnection connection, Resource resource) {
        connection.processRequest(resource);
    }

    /**
     * Returns at once; for non-null data the resource is posted once, after printing on a reply,
     * after the timeout, or after failed connects.
     */
    @Override
    public <T> LiveData<Resource<T>> print(Resource<T> resource) {
        MutableLiveData<Resource<T>> data = new MutableLiveData<>();
        BluetoothManager.getApp().getExecutor().execute(new PeriConnectTask(this, resource, data));
        return data;
    }

    /**
     * The login id is the mac with a Bluetooth prefix, so mac X gives BluetoothX; address and name
     * are stored first so retries reuse them.
     */
    public boolean connect(String mac, String name) {
        this.address = mac;
        this.name = name;
        return super.login("Bluetooth" + mac, name);
    }

    @Override
    public void disconnect() {
        super.disconnect();
        BluetoothManager.getApp().getLogger().logDebug();

    }

    /**
     * Connected here means the client reports ready, which is what PeriConnectTask's retry loop
     * checks.
     */
    public boolean isConnected() {
        return super.isReady();
    }

    @Override
    public void onConnected() {

        BluetoothManager.getApp().getLogger().logDebug();

    }

    @Override
    public void onPrintFinished() {

    }

    @Override
    public void onDataReceived(byte[] bytes) {
        // Text is decoded as GB2312. A reply that arrives while no observer is attached is logged
        // but dropped, and a setValue call off the main thread throws, which the catch logs.
        try {
            String data = new String(bytes, "GB2312");
            BluetoothManager.getApp().getLogger().logDebug("Bluetooth onReceive" + data);
            if (receivedData.hasObservers()) {
                receivedData.setValue(data);
            }
        } catch (Exception e) {
            BluetoothManager.getApp().getLogger().logError(e);
        }

    }

    @Override
    public void onDisconnected() {
        BluetoothManager.getApp().getLogger().logDebug();
    }

    @Override
    public void onConnectFailed() {
        BluetoothManager.getApp().getLogger().logDebug();
    }

    /**
     * One-shot GET without retry; the body is decoded and binarized, giving null if either step
     * fails.
     */
    public final ApiRequest<Bitmap> loadBitmap(String url) {
        return new ApiRequest<Bitmap>() {
            @Override
            public Bitmap parseResponse(Response response) {
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap == null) {
                    return null;
                }
                // 图片需要二值化处理
                return binarizeBitmap(bitmap);
            }

            @Override
            public Request buildRequest() {
                setRetryOnFailure(false);
                return newRequestBuilder().url(url).get().build();
            }

        };
    }

    /**
     * 图片二值化
     *
     * @param bitmap 原图片
     * @return 二值化处理后的图片
     */
    public final Bitmap binarizeBitmap(Bitmap bitmap) {
        // Same conversion as the classic path: an RGB_565 copy, grey = 0.30R+0.59G+0.11B, and
        // black at 215 or less. For example, (100,100,100) gives about 100, so it turns black.
        // Catching Throwable means an out-of-memory error also yields null.
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // 将彩色图片转换为二值化图片
            Bitmap greyBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            for (int i = 0; i < bitmapWidth; i++) {
                for (int j = 0; j < bitmapHeight; j++) {
                    // 获取像素点的ARGB值
                    int pixel = greyBitmap.getPixel(i, j);
                    int alpha = pixel & 0xFF000000;
                    int red = (pixel & 0x00FF0000) >> 16;
                    int green = (pixel & 0x0000FF00) >> 8;
                    int blue = pixel & 0x000000FF;
                    // 将彩色点转换为灰度点
                    int grey = (int) ((float) red * 0.30 + (float) green * 0.59 + (float) blue * 0.11);
                    // 灰度值不大于阈值215的为黑色，大于该阈值的为白色
                    grey = grey <= 215 ? 0 : 255;
                    // 红色通道、绿色通道和蓝色通道均设置为相同的灰度值，alpha通道不变
                    greyBitmap.setPixel(i, j, alpha | (grey << 16) | (grey << 8) | grey);
                }
            }
            return greyBitmap;
        } catch (Throwable e) {
            BluetoothManager.getApp().getLogger().logError(e);
        }
        return null;
    }

    /**
     * Substring test on the printer-reported label; for example, any label containing 303 counts
     * as preferred.
     */
    public boolean isPreferredModel(String model) {
        return model.contains("330") || model.contains("303") || model.contains("320") || model.contains("300");
    }

    /**
     * Feeds 15 lines before and 90 after for preferred models, 10 and 60 otherwise; always returns
     * true, so status reflects only whether a bitmap existed.
     */
    public final boolean processBitmapAndSend(Bitmap bitmap, String label) {
        feedLines(isPreferredModel(label) ? 15 : 10);// 多走几行空行走纸
        printBitmap(bitmap, 0);
        feedLines(isPreferredModel(label) ? 90 : 60);// 多走几行空行走纸
        return true;
    }

    /**
     * Runs on a worker after the reply has set resource.label. An empty list or unsupported type
     * prints nothing and records no status, and for lists only the first element picks the branch.
     * A single URL is downloaded before startJob, so a failed download opens no job.
     */
    public final <T> void processRequest(Resource<T> resource) {
        if (resource.data instanceof List && !((List) resource.data).isEmpty()) {
            Object first = ((List) resource.data).get(0);
            startJob();
            feedPaper();
            if (first instanceof String) {
                // 图片地址列表
                for (String img : ((List<String>) resource.data)) {
                    // Stops when the link drops; later URLs get no status entry.
                    if (!isConnected()) {
                        break;
                    }
                    // A null download result is recorded as false for that URL.
                    Bitmap bitmap = (Bitmap) loadBitmap(img).prepare().getResponse();
                    if (bitmap != null && processBitmapAndSend(bitmap, resource.label)) {
                        resource.getStatusMap().put(img, true);
                    } else {
                        resource.getStatusMap().put(img, false);
                    }
                }
                return;
            }
            if (first instanceof DeviceInfo) {
                // 设备信息列表
                for (DeviceInfo model : ((List<DeviceInfo>) resource.data)) {
                    List<ReceiptHeader> headers = model.items;
                    if (headers != null && headers.size() > 0) {
                        for (ReceiptHeader header : model.items) {
                            // A fresh renderer per header. The "02" template test always reads the
                            // first device, for every device in the list.
                            SegmentRequest builder = new SegmentRequest(this.context, 1, callback, "02".equals(((DeviceInfo) first).templateId));
                            processDevice(resource, builder, model, header);
                        }
                    } else {
                        SegmentRequest builder = new SegmentRequest(this.context, 1, callback, "02".equals(((DeviceInfo) first).templateId));
                        processDevice(resource, builder, model, null);
                    }
                }
            }
        } else if (resource.data instanceof Bitmap) {
            // 单张图片
            startJob();
            feedPaper();
            if (processBitmapAndSend((Bitmap) resource.data, resource.label)) {
                // Keyed by the Bitmap object itself.
                resource.getStatusMap().put(resource.data, true);
            }
        } else if (resource.data instanceof String) {
            // 单个图片地址
            Bitmap bitmap = (Bitmap) loadBitmap((String) resource.data).prepare().getResponse();
            if (bitmap != null) {
                startJob();
                feedPaper();
                if (processBitmapAndSend(bitmap, resource.label)) {
                    resource.getStatusMap().put(resource.data, true);
                }
            } else {
                resource.getStatusMap().put(resource.data, false);
            }
        }
    }

    /**
     * Status is keyed by model.orderNo, so with several headers a later result replaces an earlier
     * one.
     */
    public final <T> void processDevice(Resource<T> resource, SegmentRequest builder, DeviceInfo model, ReceiptHeader header) {
        // Renders model with the given header or null, then prints; a null bitmap marks
        // model.orderNo as false.
        builder.render(model, header);
        Bitmap bitmap = builder.getBitmap();
        if (bitmap != null && processBitmapAndSend(bitmap, resource.label)) {
            resource.getStatusMap().put(model.orderNo, true);
        } else {
            resource.getStatusMap().put(model.orderNo, false);
        }
    }
}
