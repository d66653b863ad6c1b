package app.model;

import java.util.List;

/**
 * What a user search answers about contract customers: whether the user is already linked to one,
 * whether the prompt to link was dismissed, and the customers found (the linked one once linked).
 */
public class ContractData {
    private int cusId;
    private String cusName;
    private String phone;
    private boolean isBind;
    private boolean dismissed;
    private List<ContractItem> items;

    public int getCusId() {
        return cusId;
    }

    public void setCusId(int cusId) {
        this.cusId = cusId;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isBind() {
        return isBind;
    }

    public boolean getDismissed() {
        return dismissed;
    }

    public List<ContractItem> getItems() {
        return items;
    }
}
