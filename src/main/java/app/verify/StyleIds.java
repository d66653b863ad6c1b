/*
 * Holds a single fixed integer style resource ID.
 */
package app.verify;

public final class StyleIds {
    public static int style = 2131099786;
}
