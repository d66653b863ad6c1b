/*
 * Declares no members; all of its behavior comes from TextMatcherLevel1.
 */
package app.text;

public class TextMatcherLevel2 extends TextMatcherLevel1 {
}
