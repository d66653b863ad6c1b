package R;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An address that the parser made out of free text.
 */
public class AddressData {
    /**
     * Whether the parser understood the text.
     */
    @SerializedName("isParsed")
    private boolean isParsed;
    @SerializedName("parseId")
    private String parseId;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("detailAddress")
    private String detailAddress;
    /**
     * The divisions the text may belong to, best first.
     */
    @SerializedName("divisions")
    private List<AdministrativeDivision> divisions;

    public boolean isParsed() {
        return isParsed;
    }

    public String getParseId() {
        return parseId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public List<AdministrativeDivision> getDivisions() {
        return divisions;
    }
}
