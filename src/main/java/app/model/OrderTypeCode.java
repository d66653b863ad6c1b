package app.model;

/**
 * An order type an account may use, by its code ("01" express, "02" cargo, ...).
 */
public class OrderTypeCode {
    private String typeCode;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
