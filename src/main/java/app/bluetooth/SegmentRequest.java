package app.bluetooth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders one label: the order's text, one line per field, drawn black on white into a Bitmap
 * that the drivers binarize and send. With a header, the label is for that one item of the order.
 */
public class SegmentRequest {
    /**
     * Passed along by the connections; the renderer reports nothing through it.
     */
    public interface ConnectionCallback {
    }

    private static final int WIDTH = 576;
    private static final int TEXT_SIZE = 24;
    private static final int LINE_HEIGHT = 34;
    private static final int MARGIN = 16;

    private final boolean secondLayout;
    private Bitmap bitmap;

    /**
     * printerType is 0 for the classic link and 1 for the other; both print the same label.
     * secondLayout puts the receiver first.
     */
    public SegmentRequest(Context context, int printerType, ConnectionCallback callback, boolean secondLayout) {
        this.secondLayout = secondLayout;
    }

    public void render(DeviceInfo info, ReceiptHeader header) {
        List<String> lines = new ArrayList<>();
        add(lines, "", info.title);
        add(lines, "No: ", info.waybillNo);
        add(lines, "Order: ", info.orderNo);
        if (secondLayout) {
            add(lines, "To: ", info.receiverName);
            add(lines, "From: ", info.senderName);
        } else {
            add(lines, "From: ", info.senderName);
            add(lines, "To: ", info.receiverName);
        }
        add(lines, "Dest: ", info.destination);
        add(lines, "Customer: ", info.customerName);
        add(lines, "Pieces: ", info.count == null ? null : String.valueOf(info.count));
        add(lines, "Weight: ", info.totalWeight == null ? null : info.totalWeight + " kg");
        add(lines, "Amount: ", info.amount);
        add(lines, "Paid: ", info.paidAmount);
        if (header != null) {
            add(lines, "Item: ", header.title);
            add(lines, "", header.code);
            add(lines, "", header.note);
            add(lines, "Weight: ", header.amount == null ? null : header.amount + " kg");
        }
        add(lines, "", info.remarkExtra);
        add(lines, "", info.printTime);

        bitmap = Bitmap.createBitmap(WIDTH, MARGIN * 2 + LINE_HEIGHT * Math.max(lines.size(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TEXT_SIZE);
        float y = MARGIN + TEXT_SIZE;
        for (String line : lines) {
            canvas.drawText(line, MARGIN, y, paint);
            y += LINE_HEIGHT;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private static void add(List<String> lines, String label, String value) {
        if (value != null && !value.isEmpty()) {
            lines.add(label + value);
        }
    }
}
