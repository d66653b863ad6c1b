/*
 * Gson and Serializable model of one shipment item: bill code, item number, name, weight and three
 * dimensions. toParcel turns it into a ParcelItem that carries the name, weight and dimensions but
 * not the bill code or item number.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ItemInfo implements Serializable, Cloneable {

    @SerializedName("billCode")
    private String billCode;

    @SerializedName("goodsHeight")
    private Double goodsHeight;

    @SerializedName("goodsLength")
    private Double goodsLength;

    @SerializedName("goodsWidth")
    private Double goodsWidth;

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("itemNo")
    private String itemNo;

    /**
     * Starts at 0.0 rather than null, so an item built without a weight still reports one; the
     * three dimensions have no such default and stay null until set.
     */
    @SerializedName("itemWeight")
    private Double itemWeight = 0.0;


    public final String getBillCode() {
        return this.billCode;
    }

    public final Double getGoodsHeight() {
        return this.goodsHeight;
    }

    public final Double getGoodsLength() {
        return this.goodsLength;
    }

    /**
     * Public override of Object.clone, which makes a shallow copy. The fields are Strings and
     * Doubles, which are immutable, and the setters replace fields rather than change them, so
     * changing one copy never alters the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final Double getGoodsWidth() {
        return this.goodsWidth;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final String getItemNo() {
        return this.itemNo;
    }

    public final Double getItemWeight() {
        return this.itemWeight;
    }

    public final void setGoodsHeight(Double goodsHeight) {
        this.goodsHeight = goodsHeight;
    }

    public final void setGoodsLength(Double goodsLength) {
        this.goodsLength = goodsLength;
    }

    public final void setGoodsWidth(Double goodsWidth) {
        this.goodsWidth = goodsWidth;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setItemWeight(Double itemWeight) {
        this.itemWeight = itemWeight;
    }


    public final ParcelItem toParcel() {
        ParcelItem parcel;
        (parcel = new ParcelItem()).setItemName(this.itemName);
        parcel.setItemWeight(this.itemWeight);
        parcel.setGoodsLength(this.goodsLength);
        parcel.setGoodsWidth(this.goodsWidth);
        parcel.setGoodsHeight(this.goodsHeight);
        return parcel;
    }
}
