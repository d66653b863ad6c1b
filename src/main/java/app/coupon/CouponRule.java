/*
 * Holds a coupon's rule as CouponResponse carries it, with plain getters and setters and no
 * checks. Every field is text, so the amount and the start and end times stay as received.
 */
package app.coupon;

/**
 * A coupon's rule: its name, amount, validity and the page that explains it.
 */
public class CouponRule {
    private String name;
    /**
     * Text, not a number; parseFormattedFloat in app.core gives 0 when it holds none.
     */
    private String amount;
    private String startTime;
    private String endTime;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
