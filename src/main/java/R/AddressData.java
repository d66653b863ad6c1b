package R;

/**
 * An address that the parser made out of free text.
 */
public class AddressData {
}
