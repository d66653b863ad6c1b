package R;

/**
 * Typed address text to look up, and which book it is for: "01" sender, "02" receiver, "03" other.
 */
public class AddressSearchRequest {
    public String address;
    public String addressType;
}
