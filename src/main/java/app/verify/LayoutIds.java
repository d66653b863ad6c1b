/*
 * Fixed integer layout IDs; InferenceFragment passes inferenceLayout to LayoutInflater.inflate.
 */
package app.verify;

public final class LayoutIds {
    public static int inferenceLayout = 2131493260;
    public static int loadingLayout = 2131493265;
    public static int rotateLayout = 2131493261;
    public static int slideLayout = 2131493262;
    public static int textSelectLayout = 2131493264;
}
