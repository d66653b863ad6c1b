package app.model

/**
 * The two codes of a scanned invoice link (…/scaninvoice?BI=..&BR=..): bi the invoice code, br
 * the customer's bill of lading.
 */
class ReceiptTrackData {
    var bi: String? = null
    var br: String? = null
}
