/*
 * Tests batch printing end to end against the stub store and Robolectric's Bluetooth shadows. The
 * first test filters unprinted orders into the first page of PrintContainFragment, binds a scanned
 * waybill to a row, selects a row and reaches PrintOptionFragment. The second test pairs a fake
 * printer, picks it through BluethDeviceFragment and prints. It captures the socket output on a
 * background thread and compares the label's raster bytes line by line with bitmaps drawn by
 * printed. Printing must come after the device is chosen, because the link that the socket belongs
 * to exists only once the action button has been tapped.
 */
package com.ixvoro.android.southeast.core.view.fragment.print

import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.address.row
import com.ixvoro.android.southeast.core.view.fragment.address.rows
import com.ixvoro.android.southeast.core.view.fragment.address.startedScreen
import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import app.bluetooth.BluetoothManager
import app.ui.binding.ArrowCardBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast
import printer.PrinterDriver
import printer.StateReceiver
import testing.AppTest
import testing.tap
import java.io.ByteArrayOutputStream
import kotlin.concurrent.thread
import java.time.Duration

/** Batch printing lists the orders not yet printed and binds waybills; the chosen ones print on a paired printer. */
@RunWith(RobolectricTestRunner::class)
class PrintContainFragmentTest : AppTest() {

    @Test
    fun choosesOrdersToPrint() {
        // Three orders are seeded, but only the two with printed set to false may appear as rows.
        val account = logIn()
        for (id in listOf("OD1", "OD2")) {
            store.orders(account).add(mutableMapOf<String, Any>("orderId" to id, "addresseeName" to "Wei Ling", "itemName" to "Books", "printed" to false))
        }
        store.orders(account).add(mutableMapOf<String, Any>("orderId" to "OD3", "printed" to true))
        val screen = PrintContainFragment()
        val activity = open(screen)
        // The list and its selection belong to the first page model, not to the container screen.
        val page = screen.models!![0]
        waitFor("the orders not printed") { page.view != null && page.mBinding.list.rows() == 2 }
        // A row names its order; one without a waybill binds a scanned one.
        val first = page.mBinding.list.row(0).tag as ArrowCardBinding
        assertEquals("Order: OD1", first.value.text.toString())
        first.note.performClick()
        val (scan) = startedScreen<CaptureFragment>(activity)
        waitFor("the scanner") { scan.view != null }
        // Feeds a decoded CODE_128 result straight into the scanner, as a camera read would.
        scan.ondecode(Result("MY1002", null, null, BarcodeFormat.CODE_128), null, null)
        waitFor("the bound waybill") { store.orders(account)[0]["billCode"] == "MY1002" }
        // The row then names the bound waybill as a waybill, not as an order.
        waitFor("the bind confirmed") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.bind_success) }
        assertEquals("Waybill: MY1002", (page.mBinding.list.row(0).tag as ArrowCardBinding).note.text.toString())
        // Tapping print with nothing selected must only show a toast.
        screen.mBinding.button.performClick()
        assertEquals(screen.getString(R.string.noOrderSelected), ShadowToast.getTextOfLatestToast())
        page.mBinding.list.row(1).performClick()
        // One tap on row 1 selects exactly one order.
        assertEquals(1, page.selectedCounts)
        screenshot(activity, "print.png")
        Thread.sleep(600)
        screen.mBinding.button.performClick()
        val (options) = startedScreen<PrintOptionFragment>(activity)
        waitFor("the print options") { options.view != null }
        // The option screen refuses to print until a device has been chosen.
        options.mBinding.actionButton.performClick()
        assertEquals(options.getString(R.string.selectDevicePrompt), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun printsOnAPairedPrinter() {
        val account = logIn()
        store.orders(account).add(mutableMapOf<String, Any>("orderId" to "OD1", "senderName" to "Aminah", "addresseeName" to "Wei Ling",
            "shippingAddress" to "3 Lebuh Pantai", "printed" to false))
        // Three pieces of 2.5 kg whose fee (RM 8 and RM 2 a kg or part of one) the sender pays.
        store.orders(account)[0].putAll(mapOf("piece" to "3", "goodsWeight" to "2.5", "shipmentPayer" to "sender"))
        // Bluetooth permissions are granted up front so the device list can query the adapter
        // without a permission request.
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(printer).setName("LabelPrinter")
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED)
        // The adapter is switched on and reports this one bonded device, so the device list shows
        // exactly one row.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setState(BluetoothAdapter.STATE_ON); setEnabled(true); setBondedDevices(setOf(printer)) }
        val options = PrintOptionFragment().setDataSource(listOf("OD1"))
        val activity = open(options)
        options.mBinding.contentLayout.performClick()
        val (devices) = startedScreen<BluethDeviceFragment>(activity)
        waitFor("the printer list") { devices.view != null }
        waitFor("the paired printer") { devices.mBinding.listView.rows() == 1 }
        devices.mBinding.listView.row(0).performClick()
        // Advances the main looper by one second so that delayed work after the pick runs before
        // the name is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the chosen printer") { options.mBinding.nameText.text.toString() == "LabelPrinter" }
        Thread.sleep(400)
        options.mBinding.actionButton.performClick()
        // The printer connection is read through the driver, and its socket appears only once
        // connecting has started.
        val link = PrinterDriver.getConnection((BluetoothManager.getInstance(context).connection as printer.Printer).driver)
        waitFor("the printer link") { link.mmBtSocket != null }
        val label = ByteArrayOutputStream()
        // Copies everything written to the fake socket into label. It runs as a daemon thread so
        // it never keeps the test JVM alive, and runCatching ends it quietly however the copy
        // stops.
        thread(isDaemon = true) { runCatching { shadowOf(link.mmBtSocket).outputStreamSink.copyTo(label) } }
        waitFor("the label printed") { ShadowToast.getTextOfLatestToast() == String.format(options.getString(R.string.printSuccessFormat), 1, 1) }
        assertEquals(true, store.orders(account)[0]["printed"])
        // The label is one bitmap (GS v 0) with a 34-dot line for each field filled: order,
        // sender, destination, pieces, weight, amount and paid.
        waitFor("the label") { label.size() > 72 * (32 + 34 * 7) }
        val bytes = label.toByteArray()
        // Finds the first GS byte (29) followed by 'v', which starts the ESC/POS raster command.
        val at = bytes.indices.first { bytes[it] == 29.toByte() && bytes[it + 1] == 'v'.code.toByte() }
        // Bytes 6 and 7 after GS hold the image height as a little-endian pair. The expected 270
        // is 14 + 1 × 256.
        assertEquals(32 + 34 * 7, (bytes[at + 6].toInt() and 255) + (bytes[at + 7].toInt() and 255) * 256)
        // Amount 14 matches RM 8 plus RM 2 for each of 3 started kilograms, with 2.5 kg rounded
        // up.
        for ((i, text) in listOf(3 to "Pieces: 3", 5 to "Amount: 14", 6 to "Paid: 14")) {
            // Line i starts 16 rows down plus 34 rows per earlier line and spans 34 rows. For i =
            // 3 that is rows 118 to 152, which is bytes 8496 to 10944 past the header.
            assertTrue("line $i reads $text", printed(text).contentEquals(bytes.copyOfRange(at + 8 + 72 * (16 + 34 * i), at + 8 + 72 * (50 + 34 * i))))
        }
        // Unpairing in the printer settings closes the link, and the printer's Bluetooth event receivers with it.
        val stateReceivers = { shadowOf(context as Application).registeredReceivers.count { it.broadcastReceiver is StateReceiver } }
        assertTrue(stateReceivers() > 0)
        options.mBinding.contentLayout.tap()
        val (again, againActivity) = startedScreen<BluethDeviceFragment>(activity)
        waitFor("the printer list") { again.view != null }
        again.mBinding.titleText.tap()
        val (settings) = startedScreen<BluetoothDeviceSettingViewFragment>(againActivity)
        waitFor("the printer settings") { settings.view != null }
        settings.mBinding.thirdText.tap()
        assertEquals(0, stateReceivers())
    }

    /** The printer's rows of one 34-dot label line reading text, drawn and rasterized as the label is. */
    private fun printed(text: String): ByteArray {
        // 576 dots wide, matching 72 bytes a row, and 34 dots high, one label line.
        val line = Bitmap.createBitmap(576, 34, Bitmap.Config.ARGB_8888)
        Canvas(line).apply { drawColor(Color.WHITE) }.drawText(text, 16f, 24f, Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f })
        // Byte i covers row i / 72 and columns (i % 72) × 8 to +7, with the leftmost pixel in the
        // high bit. Any pixel other than opaque white (-1) is printed as a dot. For example, byte
        // 73 is row 1, columns 8 to 15.
        return ByteArray(72 * 34) { i -> (0 until 8).fold(0) { b, p -> if (line.getPixel(i % 72 * 8 + p, i / 72) != -1) b or (128 shr p) else b }.toByte() }
    }
}
