package receipt

/**
 * One shipment under an invoice. status 0 shows the status label, 1 hides it, 4 and 5 replace it
 * with "changed" and "cancelled" texts.
 */
class RecptTrackItem {
    var number: String = ""
    var time: String? = null
    var description: String? = null
    var status: Int = 0
}
