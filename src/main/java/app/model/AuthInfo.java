/*
 * Mutable holder for an identity-card capture. For each card side it keeps a file path, a Bitmap
 * and two separate IdCardInfo values (ocr… and confirm…), and it also holds a content type, a face
 * path and a no-argument completion callback. Every field is public and starts null, so callers
 * can read or write it directly or through the accessors. Nothing checks that a side is complete
 * before it is used.
 */
package app.model;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ocr.IdCardInfo;

public final class AuthInfo {

    /**
     * Kotlin Function0 returning Unit, so Java callers run it with invoke() and get Unit.INSTANCE
     * back. It stays null until setOnCompleteListener or a direct assignment sets it, so callers
     * must null-check before invoking.
     */
    public Function0<Unit> onCompleteListener;
    /**
     * The ocr… and confirm… fields for each side are independent references, so setting one never
     * updates the other.
     */
    public IdCardInfo confirmBackInfo;
    public IdCardInfo confirmFrontInfo;
    public String contentType;
    public Bitmap iDCardBackBitmap;
    public String iDCardBackPath;
    public Bitmap iDCardFrontBitmap;
    public String iDCardFrontPath;
    public IdCardInfo ocrBackInfo;
    public IdCardInfo ocrFrontInfo;

    public final IdCardInfo getConfirmBackInfo() {
        return this.confirmBackInfo;
    }

    public final IdCardInfo getConfirmFrontInfo() {
        return this.confirmFrontInfo;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final Bitmap getIDCardBackBitmap() {
        return this.iDCardBackBitmap;
    }

    public final Bitmap getIDCardFrontBitmap() {
        return this.iDCardFrontBitmap;
    }

    public final IdCardInfo getOcrBackInfo() {
        return this.ocrBackInfo;
    }

    public final IdCardInfo getOcrFrontInfo() {
        return this.ocrFrontInfo;
    }

    public final Function0<Unit> getOnCompleteListener() {
        return this.onCompleteListener;
    }

    public final void setConfirmBackInfo(IdCardInfo idCardInfo) {
        this.confirmBackInfo = idCardInfo;
    }

    public final void setConfirmFrontInfo(IdCardInfo idCardInfo) {
        this.confirmFrontInfo = idCardInfo;
    }

    public final void setContentType(String str) {
        this.contentType = str;
    }

    public final void setIDCardBackBitmap(Bitmap bitmap) {
        this.iDCardBackBitmap = bitmap;
    }

    public final void setIDCardBackPath(String str) {
        this.iDCardBackPath = str;
    }

    public final void setIDCardFrontBitmap(Bitmap bitmap) {
        this.iDCardFrontBitmap = bitmap;
    }

    public final void setIDCardFrontPath(String str) {
        this.iDCardFrontPath = str;
    }

    public final void setOcrBackInfo(IdCardInfo idCardInfo) {
        this.ocrBackInfo = idCardInfo;
    }

    public final void setOcrFrontInfo(IdCardInfo idCardInfo) {
        this.ocrFrontInfo = idCardInfo;
    }

    public final void setOnCompleteListener(Function0<Unit> listener) {
        this.onCompleteListener = listener;
    }

    @Override
    public String toString() {
        // Concatenates every field, including the two Bitmaps and the listener, through their own
        // toString. Any null field prints as the text null.
        return "AuthInfo(contentType=" + this.contentType + ", iDCardFrontPath=" + this.iDCardFrontPath + ", iDCardFrontBitmap=" + this.iDCardFrontBitmap + ", ocrFrontInfo=" + this.ocrFrontInfo + ", confirmFrontInfo=" + this.confirmFrontInfo + ", iDCardBackPath=" + this.iDCardBackPath + ", iDCardBackBitmap=" + this.iDCardBackBitmap + ", ocrBackInfo=" + this.ocrBackInfo + ", confirmBackInfo=" + this.confirmBackInfo + ", facePath=" + this.facePath + ", onCompleteListener=" + this.onCompleteListener + ")";
    }

    /**
     * facePath has no getter or setter in this class, so it is set and read only through the
     * public field; toString still includes it.
     */
    public String facePath;
}
