package q0

import android.app.AlertDialog
import android.content.Context
import app.logistics.ItemInfo
import com.ixvoro.android.southeast.core.R

/**
 * Lists an order's sub-items, one waybill code a line, in a plain dialog.
 */
class SiteAdapter(context: Context, items: List<ItemInfo>?) : AlertDialog(context) {
    init {
        setMessage(items?.joinToString("\n") { it.billCode ?: "" })
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm)) { dialog, _ -> dialog.dismiss() }
    }
}
