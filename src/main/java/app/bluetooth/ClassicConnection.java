/*
 * Prints on a classic Bluetooth printer through the printer.Printer base class. print hands the
 * job to ClassicConnectTask, which connects with connect2 and then calls processRequest on a
 * worker thread. processRequest picks a path by the data's type: a URL list, a DeviceInfo list,
 * one Bitmap or one URL. It turns each item into a black-and-white bitmap, frames it with paper
 * feeds and records true or false per item in the resource's status map.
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
import printer.PrinterListener;

/**
 * 经典蓝牙连接
 */
public class ClassicConnection extends printer.Printer implements Printer {
    /**
     * Passed to the superclass so its printer events are ignored here.
     */
    public static final PrinterListener NOOP_LISTENER = new PrinterListener() {
        @Override
        public void onPrintDone() {
        }

        @Override
        public void onAclConnected() {
        }

        @Override
        public void onBluetoothEnabled() {
        }

        @Override
        public void onError() {
        }
    };
    public Context context;
    public String address;
    public String name;
    public SegmentRequest.ConnectionCallback callback;

    public ClassicConnection(Context context, String address, String name, SegmentRequest.ConnectionCallback callback) {
        super(context, NOOP_LISTENER);
        this.context = context;
        this.address = address;
        this.name = name;
        this.callback = callback;
    }

    /**
     * Static accessors used by ClassicConnectTask for the address and name stored by the
     * constructor or the last connect2.
     */
    public static String getName(ClassicConnection connection) {
        return connection.name;
    }

    public static String getAddress(ClassicConnection connection) {
        return connection.address;
    }

    public static Bitmap binarizeBitmapOf(ClassicConnection connection, Bitmap bitmap) {
        return connection.binarizeBitmap(bitmap);
    }

    public static void processRequestOf(ClassicConnection connection, Resource resource) {
        connection.processRequest(resource);
    }

    /**
     * Builds a one-shot GET that is not retried; the body is decoded and binarized, so the result
     * is null when decoding or binarization fails.
     */
    private ApiRequest<Bitmap> loadBitmap(String url) {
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
    private Bitmap binarizeBitmap(Bitmap bitmap) {
        // Works on a mutable RGB_565 copy, so the input is untouched and every pixel reads back
        // opaque. Grey is 0.30R+0.59G+0.11B truncated. For example, (200,220,240) gives 216, which
        // is above 215, so it becomes white, while grey 215 turns black. Any failure is logged and
        // null is returned.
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
        } catch (Exception e) {
            BluetoothManager.getApp().getLogger().logError(e);
        }
        return null;
    }

    /**
     * Feeds before and after the image, with longer feeds for preferred models (15 and 94 lines
     * versus 10 and 63). It always returns true, so the caller's status depends only on the bitmap
     * being non-null.
     */
    private boolean processBitmapAndSend(Bitmap bitmap, String label) {
        feedLines(isPreferredModel(label) ? 15 : 10);// 多走几行空行走纸
        printBitmap(bitmap, 0);
        feedLines(isPreferredModel(label) ? 94 : 63);// 多走几行空行走纸
        return true;
    }

    /**
     * Only the first element decides how a list is handled; an empty list or another data type
     * prints nothing and leaves the status map unchanged. sendEmptyTwice and flush run before any
     * image, except in the single-URL path, where they wait until the download succeeds.
     */
    private <T> void processRequest(Resource<T> resource) {
        if (resource.data instanceof List && !((List) resource.data).isEmpty()) {
            Object first = ((List) resource.data).get(0);
            sendEmptyTwice();
            flush();
            if (first instanceof String) {
                // 图片地址列表
                for (String img : ((List<String>) resource.data)) {
                    // Once the link drops the loop stops, and the remaining URLs get no status
                    // entry.
                    if (!isConnected2()) {
                        break;
                    }
                    // A null result from the request is recorded as false for that URL.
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
                            // One renderer per header. The "02" template test reads the first device
                            // for every device.
                            SegmentRequest builder = new SegmentRequest(this.context, 0, callback, "02".equals(((DeviceInfo) first).templateId));
                            processDevice(resource, builder, model, header);
                        }
                    } else {
                        SegmentRequest builder = new SegmentRequest(this.context, 0, callback, "02".equals(((DeviceInfo) first).templateId));
                        processDevice(resource, builder, model, null);
                    }
                }
            }
        } else if (resource.data instanceof Bitmap) {
            // 单张图片
            sendEmptyTwice();
            flush();
            if (processBitmapAndSend((Bitmap) resource.data, resource.label)) {
                // The single-bitmap status is keyed by the Bitmap object itself.
                resource.getStatusMap().put(resource.data, true);
            }
        } else if (resource.data instanceof String) {
            // 单个图片地址
            Bitmap bitmap = (Bitmap) loadBitmap((String) resource.data).prepare().getResponse();
            if (bitmap != null) {
                sendEmptyTwice();
                flush();
                if (processBitmapAndSend(bitmap, resource.label)) {
                    resource.getStatusMap().put(resource.data, true);
                }
            } else {
                resource.getStatusMap().put(resource.data, false);
            }
        }
    }

    /**
     * Status is keyed by model.orderNo; with several headers only the last result stays.
     */
    private <T> void processDevice(Resource<T> resource, SegmentRequest builder, DeviceInfo model, ReceiptHeader header) {
        // Renders the device, with the header when one is given, then prints the resulting bitmap;
        // a null bitmap marks the order as failed.
        builder.render(model, header);
        Bitmap bitmap = builder.getBitmap();
        if (bitmap != null && processBitmapAndSend(bitmap, resource.label)) {
            resource.getStatusMap().put(model.orderNo, true);
        } else {
            resource.getStatusMap().put(model.orderNo, false);
        }
    }

    /**
     * Returns at once; the task posts the resource after printing or after failing to connect, and
     * again five seconds after a successful print.
     */
    @Override
    public <T> LiveData<Resource<T>> print(Resource<T> resource) {
        MutableLiveData<Resource<T>> data = new MutableLiveData<>();
        BluetoothManager.getApp().getExecutor().execute(new ClassicConnectTask(this, resource, data));
        return data;
    }

    @Override
    public void disconnect() {
        super.disconnect();
        BluetoothManager.getApp().getLogger().logDebug();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDataReceived(byte[] bytes) {

    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError() {
    }

    /**
     * Null-safe substring test on the label; for example, a label containing 320 counts as
     * preferred.
     */
    public boolean isPreferredModel(String model) {
        if (model == null) {
            return false;
        }
        return model.contains("330") || model.contains("303") || model.contains("320") || model.contains("300");
    }

    /**
     * Stores mac and name before connecting, so later retries and the accessors see the latest
     * target; returns the base class's result.
     */
    public boolean connect2(String mac, String name) {
        this.address = mac;
        this.name = name;
        return super.connect(mac, name);
    }

    public boolean isConnected2() {
        return super.isConnected();
    }

}
