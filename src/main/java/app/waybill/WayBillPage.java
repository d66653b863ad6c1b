package app.waybill;

import java.util.List;

/**
 * One page of the waybills under a wallet payment.
 */
public class WayBillPage {
    private int totalCount;
    private List<WayBillItem> dataList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<WayBillItem> getDataList() {
        return dataList;
    }
}
