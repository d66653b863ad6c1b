/*
 * Declares no members; all of its behavior comes from TextMatcherLevel4.
 */
package app.text;

public class TextMatcherLevel5 extends TextMatcherLevel4 {
}
