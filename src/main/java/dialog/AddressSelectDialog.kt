/*
 * Shows a list dialog of the given addresses and reports the picked one to the listener.
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import app.model.DistrictInfo

/**
 * Lets the user pick one of the addresses found for a postcode.
 */
class AddressSelectDialog(private val context: Context, private val addresses: List<DistrictInfo>) {
    private var listener: ((DistrictInfo) -> Unit)? = null

    fun setOnSelectListener(listener: (DistrictInfo) -> Unit) {
        this.listener = listener
    }

    fun show() {
        // Each call builds a new dialog. Null road districts show as blank rows; which indexes
        // addresses, and the listener is read at tap time.
        AlertDialog.Builder(context)
            .setItems(addresses.map { it.roadDistrict ?: "" }.toTypedArray()) { _, which ->
                listener?.invoke(addresses[which])
            }
            .show()
    }
}
