/*
 * Declares no members; all of its behavior comes from TextMatcherBase.
 */
package app.text;

public class TextMatcherLevel1 extends TextMatcherBase {
}
