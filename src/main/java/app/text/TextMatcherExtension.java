/*
 * Declares no members; all of its behavior comes from StringUtils2.
 */
package app.text;

public class TextMatcherExtension extends StringUtils2 {



}
