package app.bluetooth;

import java.util.List;

/**
 * One order's label data for the printer drivers. The print screen fills it from the print data;
 * the drivers key each print result by orderNo and print one label per entry of items (or one
 * label when there are none). templateId "02" selects the renderer's second layout.
 */
public class DeviceInfo {
    public String orderNo;
    public String waybillNo;
    public String customerName;
    public String senderName;
    public String receiverName;
    public String serviceType;
    public String payType;
    public Integer count;
    public String barcode;
    public Double totalWeight;
    public Double volume;
    public Double cost;
    public String amount;
    public String paidAmount;
    public String titleOrEmpty;
    public String printTime;
    public String source;
    public String templateId;
    public String title;
    public String userName;
    public List<ReceiptHeader> items;
    public String remarkExtra;
    public String labelCode;
    public boolean printable;
    public String signature;
    public String subject;
    public boolean printed;
    public String destination;
    public boolean role;
    public String status;
    public Integer pages;
}
