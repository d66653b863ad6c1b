/*
 * Holds the prepay and contract state read before ordering. Each field has a plain getter and
 * setter with no checks, so callers see exactly what was stored.
 */
package app.model;

import java.util.List;

/**
 * The account's contract and prepay state that the app checks before ordering: what the screens show, whether the user must accept the agreement, and which order types the account may use.
 */
public class PrepayInfo {
    /**
     * The five flags from here on are boxed, so each is null until set and must be null-checked
     * before unboxing; needAgreement is primitive and defaults to false.
     */
    private Boolean dialogFlag;
    private Boolean loadingFlag;
    private Boolean errorFlag;
    private Boolean statusFirst;
    private Boolean statusSecond;
    private boolean needAgreement;
    private List<OrderTypeCode> supportOrderTypes;

    public Boolean getDialogFlag() {
        return dialogFlag;
    }

    public void setDialogFlag(Boolean dialogFlag) {
        this.dialogFlag = dialogFlag;
    }

    public Boolean getLoadingFlag() {
        return loadingFlag;
    }

    public void setLoadingFlag(Boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }

    public Boolean getErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(Boolean errorFlag) {
        this.errorFlag = errorFlag;
    }

    public Boolean getStatusFirst() {
        return statusFirst;
    }

    public void setStatusFirst(Boolean statusFirst) {
        this.statusFirst = statusFirst;
    }

    public Boolean getStatusSecond() {
        return statusSecond;
    }

    public void setStatusSecond(Boolean statusSecond) {
        this.statusSecond = statusSecond;
    }

    public boolean isNeedAgreement() {
        return needAgreement;
    }

    public void setNeedAgreement(boolean needAgreement) {
        this.needAgreement = needAgreement;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object;
     * null until setSupportOrderTypes is called.
     */
    public List<OrderTypeCode> getSupportOrderTypes() {
        return supportOrderTypes;
    }

    public void setSupportOrderTypes(List<OrderTypeCode> supportOrderTypes) {
        this.supportOrderTypes = supportOrderTypes;
    }
}
