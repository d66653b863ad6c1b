package app.bluetooth;

/**
 * One receipt as BluetoothPrinter draws it on a label page. serviceType "0" is COD, "4" insured,
 * "5" both. Other fields left null print as blank.
 */
public class App {
    public String serviceType;
    public String headline;
    public String subheading;
    public String receiverName;
    public String receiverPhone;
    public String receiverArea;
    public String receiverAddress;
    public String senderName;
    public String senderPhone;
    public String senderArea;
    public String senderAddress;
    public String bookingNumber;
    public String productName;
    public String trackingNumber;
}
