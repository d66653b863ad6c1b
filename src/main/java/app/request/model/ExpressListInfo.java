package app.request.model;

import java.util.List;

import request.TraceResponse;

/**
 * The shipments that a waybill query finds. needLogin asks a Vietnam user for the receiver's
 * phone digits; signCode is the number a shoe-sign record can be confirmed on.
 */
public class ExpressListInfo {
    private boolean needLogin;
    private List<TraceResponse.TraceBill> bills;
    private String signCode;

    public boolean isNeedLogin() {
        return needLogin;
    }

    public List<TraceResponse.TraceBill> getBills() {
        return bills;
    }

    public String getSignCode() {
        return signCode;
    }
}
