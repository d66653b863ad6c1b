package app.ocr

import org.joda.time.DateTime

/**
 * One side of an ID card as the OCR call reads it, or as the user confirms it: the holder's
 * details, the validity period, the issuer and the photo it came from
 * (its path, or its content in base64).
 */
class IdCardInfo {
    var name: String? = null
    var idNumber: String? = null
    var gender: String? = null
    var nation: String? = null
    var birthDate: String? = null
    var address: String? = null
    var validDate: String? = null
    var issuingAuthority: String? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var imagePath: String? = null
    var path: String? get() = imagePath; set(value) { imagePath = value }
    var base64: String? = null
}
