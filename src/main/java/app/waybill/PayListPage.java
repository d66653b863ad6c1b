package app.waybill;

/**
 * One page of wallet payments.
 */
public class PayListPage {
}
