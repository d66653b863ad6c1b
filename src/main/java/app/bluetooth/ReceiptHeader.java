/*
 * Plain data holder for a code, title, note and a nullable amount.
 */
package app.bluetooth;

public class ReceiptHeader {
    public String code;
    public String title;
    public String note;

    public Double amount;
}
