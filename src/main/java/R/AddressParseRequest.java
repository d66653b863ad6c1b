package R;

/**
 * Free address text, with what is known of it, for the parser to split.
 */
public class AddressParseRequest {
    public String address;
    public String name;
    public String phone;
    /**
     * Whether the parser may match loosely.
     */
    public Boolean fuzzy;
    public String province;
    public int provinceId;
    public String city;
    public int cityId;
    public String district;
    public Integer districtId;
}
