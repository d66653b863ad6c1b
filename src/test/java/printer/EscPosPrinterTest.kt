/*
 * Connects a Printer to a Bluetooth address under Robolectric's shadows, sends a paper feed and
 * then a small bitmap, and checks the exact ESC/POS bytes written to the RFCOMM socket. The
 * listener and the Printer subclass's callbacks do nothing, because the test reads only the bytes
 * the shadow socket captured.
 */
package printer

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EscPosPrinterTest {

    private val listener = object : PrinterListener {
        override fun onError() {}
        override fun onPrintDone() {}
        override fun onAclConnected() {}
        override fun onBluetoothEnabled() {}
    }

    @Test
    fun feedAndBitmapGoOutAsEscPosOverTheSerialPortSocket() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
        val printer = object : Printer(app, listener) {
            override fun onDataReceived(data: ByteArray?) {}
            override fun onConnected() {}
            override fun onDisconnected() {}
            override fun onReady() {}
            override fun onError() {}
        }

        // Needs a valid Serial Port Profile UUID for the RFCOMM socket.
        assertTrue(printer.connect("Label printer", "00:11:22:33:44:55"))
        // The sink is the readable end of everything the printer writes to the socket's output
        // stream.
        val sink = shadowOf(printer.driver.connection.mmBtSocket).outputStreamSink

        // 10 x 2 dots: black at (0,0) and (9,1), the rest white.
        val bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        bitmap.setPixel(0, 0, Color.BLACK)
        bitmap.setPixel(9, 1, Color.BLACK)
        printer.feedLines(15)
        printer.printBitmap(bitmap, 0)

        // available() is read once, after both commands, so the bytes from feedLines and
        // printBitmap are compared together, in the order they were sent.
        val sent = ByteArray(sink.available())
        sink.read(sent)
        // The width of 10 dots rounds up to 2 bytes a row. The black dot at x=0 sets the high bit
        // of row 0's first byte (0x80). The dot at x=9 is the second dot of row 1's second byte
        // (9-8=1), so that byte is 0x40.
        assertArrayEquals(
            byteArrayOf(
                27, 74, 15,                    // ESC J 15: feed 15 dots
                29, 118, 48, 0, 2, 0, 2, 0,    // GS v 0, mode 0, 2 bytes a row, 2 rows
                0x80.toByte(), 0, 0, 0x40      // one bit per dot, leftmost dot in the high bit
            ),
            sent
        )
        printer.disconnect()
    }
}
