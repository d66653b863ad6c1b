/*
 * Adds two helpers on ExpressOrderDetail. copyOrderDetail builds a reverse order by swapping the
 * sender and addressee data, and isSpecialLogistics checks the logistics type code.
 */
package app.logistics

/**
 * Starts from a fresh default object, not a clone. Only the party names, phones, region ids and
 * names, addresses, post codes, images and billCode are carried over, with each side swapped, so
 * an order from A to B yields one from B to A. Every other field keeps its constructor default,
 * status stays unassigned, and the image lists are shared references.
 */
fun ExpressOrderDetail.copyOrderDetail(): ExpressOrderDetail = ExpressOrderDetail().apply {
    senderName = this@copyOrderDetail.addresseeName
    senderPhone = this@copyOrderDetail.addresseePhone
    senderProvName = this@copyOrderDetail.addresseeProvName
    senderProvId = this@copyOrderDetail.addresseeProvId
    senderCountyName = this@copyOrderDetail.addresseeCountyName
    senderCountyId = this@copyOrderDetail.addresseeCountyId
    senderSubCountyName = this@copyOrderDetail.addresseeSubCountyName
    senderSubCountyId = this@copyOrderDetail.addresseeSubCountyId
    senderAddress = this@copyOrderDetail.shippingAddress
    senderPostCode = this@copyOrderDetail.addresseePostCode
    senderImg = this@copyOrderDetail.receiverImg
    addresseeName = this@copyOrderDetail.senderName
    addresseePhone = this@copyOrderDetail.senderPhone
    addresseeProvName = this@copyOrderDetail.senderProvName
    addresseeProvId = this@copyOrderDetail.senderProvId
    addresseeCountyName = this@copyOrderDetail.senderCountyName
    addresseeCountyId = this@copyOrderDetail.senderCountyId
    addresseeSubCountyName = this@copyOrderDetail.senderSubCountyName
    addresseeSubCountyId = this@copyOrderDetail.senderSubCountyId
    shippingAddress = this@copyOrderDetail.senderAddress
    addresseePostCode = this@copyOrderDetail.senderPostCode
    receiverImg = this@copyOrderDetail.senderImg
    billCode = this@copyOrderDetail.billCode
}

/**
 * Uses string equality with "02", so a null logisticsType gives false.
 */
fun ExpressOrderDetail.isSpecialLogistics(): Boolean = logisticsType == "02"
