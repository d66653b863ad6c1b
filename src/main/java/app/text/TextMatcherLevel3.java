/*
 * Declares no members; all of its behavior comes from TextMatcherLevel2.
 */
package app.text;

public class TextMatcherLevel3 extends TextMatcherLevel2 {
}
