/*
 * Gson request body for identity verification, built through setters. It carries two image file
 * names and two IdCardInfo values, the OCR content and the confirm result, each serialized under
 * its SerializedName key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.ocr.IdCardInfo;

public final class IdentityVerifyRequest {

    public final void setBackImageFileName(String str) {
        this.backImageFileName = str;
    }

    public final void setConfirmResult(IdCardInfo idCardInfo) {
        this.confirmResult = idCardInfo;
    }

    public final void setFrontImageFileName(String str) {
        this.frontImageFileName = str;
    }

    public final void setOcrContent(IdCardInfo idCardInfo) {
        this.ocrContent = idCardInfo;
    }

    @SerializedName("backImageFileName")
    private String backImageFileName;
    @SerializedName("ocrContent")
    private IdCardInfo ocrContent;
    @SerializedName("confirmResult")
    private IdCardInfo confirmResult;
    @SerializedName("frontImageFileName")
    private String frontImageFileName;
    /**
     * selfPortraitImageFileName has no setter in this class, so it stays null. Under Gson's
     * default settings a null field is left out of the JSON.
     */
    @SerializedName("selfPortraitImageFileName")
    private String selfPortraitImageFileName;
}
