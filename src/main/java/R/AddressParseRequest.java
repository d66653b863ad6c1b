package R;

/**
 * Free address text, with what is known of it, for the parser to split.
 */
public class AddressParseRequest {
}
