package app.text;

/**
 * Root of the text matcher classes; declares no members.
 */
public class TextMatcherBase {
}
