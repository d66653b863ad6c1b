package app.model

/**
 * How the parcel reaches the network: picked up at the sender's door, or dropped off at a site
 * by the sender. code is the sendType the order carries.
 */
enum class ShippingMethod(val code: Int) {
    SELF(0),
    APPOINTMENT(1)
}
