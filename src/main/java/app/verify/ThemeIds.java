/*
 * Fixed integer theme ID used as CaptchaConfig's default themeRes.
 */
package app.verify;

public final class ThemeIds {
    public static int theme = 2131231321;
}
