package app.text;

/**
 * Base of CharMatcher; declares no members.
 */
public class CharMatcherBase {
}
