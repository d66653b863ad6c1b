/*
 * Declares no members; all of its behavior comes from TextMatcherLevel3.
 */
package app.text;

public class TextMatcherLevel4 extends TextMatcherLevel3 {
}
