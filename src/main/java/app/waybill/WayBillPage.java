package app.waybill;

/**
 * One page of the waybills under a wallet payment.
 */
public class WayBillPage {
}
