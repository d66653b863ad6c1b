/*
 * Compares two characters, either exactly or ignoring case.
 */
package app.text;

public class CharMatcher extends CharMatcherBase {

    public static final boolean charsMatch(char ch1, char ch2, boolean ignoreCase) {
        boolean match;
        if(ch1 == ch2) {
            return true;
        }

        if(!ignoreCase)
            return false;

        match = false;

        char upper1 = Character.toUpperCase(ch1);
        char upper2 = Character.toUpperCase(ch2);

        // Also compares the lowercase of the uppercase forms, because some characters share a
        // lowercase form but not an uppercase one; 'a' and 'A' already match on the uppercase
        // test.
        if(upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2))
            match = true;

        return match;
    }
}
