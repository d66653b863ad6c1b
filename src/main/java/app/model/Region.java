/*
 * Models a region node whose items hold child regions, forming a tree parsed from JSON, and
 * exposes its name through NamedItem for display. The same type also serves as a row in a picker
 * list: it adds a public position and transient fields that Gson never reads or writes.
 */
package app.model;

import app.common.NamedItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Region implements NamedItem {

    @SerializedName("areaType")
    private String areaType;

    @SerializedName("items")
    private List<Region> items;

    @SerializedName("levelMark")
    private String levelMark;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("typeName")
    private String typeName;

    /**
     * These initializers supply the values when the JSON lacks the key: zipCode is "" and
     * addressId is -1 until the JSON or setAddressId sets them.
     */
    @SerializedName("zipCode")
    private String zipCode = "";

    @SerializedName("zipCodes")
    private List<String> zipCodes;

    @SerializedName("addressId")
    private int addressId = -1;


    /**
     * Falls back to "" so that display code never receives null, even though getName() can return
     * null.
     */
    @Override
    public String getDisplayName() {
        return name != null ? name : "";
    }

    public final int getAddressId() {
        return this.addressId;
    }

    public final String getAreaType() {
        return this.areaType;
    }

    public final List<Region> getItems() {
        return this.items;
    }

    public final String getLevelMark() {
        return this.levelMark;
    }

    public final String getName() {
        return this.name;
    }

    public int position;

    public final int getPosition() {
        return this.position;
    }

    public final List<String> getZipCodes() {
        return this.zipCodes;
    }

    /**
     * 1 marks a first-letter heading row in a picker list; such rows carry firstLetter, not a
     * region.
     */
    private transient int itemType;

    private transient String firstLetter;

    public final int getItemType() {
        return this.itemType;
    }

    public final String getFirstLetter() {
        return this.firstLetter;
    }

    public final void setAddressId(int i) {
        this.addressId = i;
    }

    public final void setItems(List<Region> list) {
        this.items = list;
    }

    public final void setName(String str) {
        this.name = str;
    }
}
