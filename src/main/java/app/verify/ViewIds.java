/*
 * Fixed integer view IDs; InferenceFragment looks up verifyView, tipView, titleView,
 * imageContainer and refreshButton with them.
 */
package app.verify;

public final class ViewIds {
    public static int backButton = 2131297282;
    public static int imageContainer = 2131297788;
    public static int pieceView = 2131298651;
    public static int refreshButton = 2131297869;
    public static int tipView = 2131298080;
    public static int titleView = 2131298312;
    public static int verifyView = 2131298648;
}
