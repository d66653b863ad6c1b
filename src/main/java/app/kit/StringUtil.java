/*
 * Provides string helpers that tolerate null: containment and character-by-character equality
 * checks, conversion between hex text and bytes through the uppercase digit table in hexDigits,
 * and object-to-text conversion, where toSafeString builds on toStringOrNull.
 */
package app.kit;

public class StringUtil extends Kit {

    public final String hexDigits = "0123456789ABCDEF";

    public boolean containsText(String primaryText, CharSequence seconeText) {
        return notEmpty(primaryText) && notEmpty(seconeText)
                && primaryText.contains(seconeText);
    }

    public boolean equalsChars(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        if (cs1.length() != cs2.length()) {
            return false;
        }
        // Two Strings are compared with String.equals; any other CharSequence types are compared
        // char by char, so a StringBuilder holding abc equals the String abc.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        final int length = cs1.length();
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public byte[] hexToBytes(String hexString) {
        if (notEmpty(hexString)) {
            // Upper-casing lets lowercase digits match the table. Each pair becomes one byte, high
            // nibble then low, so 1a2b gives 0x1A, 0x2B; because the length is halved, an odd
            // trailing digit is dropped.
            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int position = i * 2;
                bytes[i] = (byte) (hexDigits.indexOf(hexChars[position]) << 4
                        | hexDigits.indexOf(hexChars[position + 1]));
            }
            return bytes;
        }
        return null;
    }

    public String bytesToHex(byte[] bytes) {
        if (notNull(bytes)) {
            StringBuilder hexString = new StringBuilder(2 * bytes.length);
            for (byte aByte : bytes) {
                // Masking with 0xF0 before shifting treats the byte as unsigned, so -1 becomes FF
                // rather than producing a negative index.
                hexString.append(hexDigits.charAt((aByte & 0xF0) >> 4))
                        .append(hexDigits.charAt((aByte & 0x0F)));
            }
            return hexString.toString();
        }
        return null;
    }

    public String toSafeString(Object input) {
        String html = toStringOrNull(input);
        // null, empty text and any capitalisation of "null" all become "", while an Integer 5
        // gives "5".
        if (isEmpty(html) || "null".equalsIgnoreCase(html)) {
            html = "";
        }
        return html;
    }

    public String toStringOrNull(Object obj) {
        // A String is returned as the same instance, and null stays null instead of becoming the
        // text null as String.valueOf would give.
        if (obj instanceof String) {
            return (String) obj;
        }
        return (obj != null) ? String.valueOf(obj) : null;
    }

}
