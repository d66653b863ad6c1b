package app.request.model;

/**
 * The shipments that a waybill query finds.
 */
public class ExpressListInfo {
}
