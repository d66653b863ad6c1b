package app.model;

/**
 * A contract customer the user can be linked to: its id (sent when linking), name, phone and
 * address.
 */
public class ContractItem {
    private int cusId;
    private String cusName;
    private String phone;
    private String address;

    public int getCusId() {
        return cusId;
    }

    public String getCusName() {
        return cusName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
