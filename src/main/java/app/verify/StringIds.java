/*
 * Fixed integer string resource IDs that InferenceFragment resolves with getString or passes to
 * setText.
 */
package app.verify;

public final class StringIds {
    public static int inferenceTitle = 2131821827;
    public static int loadingTip = 2131821830;
    public static int verifyFailedTip = 2131821832;
    public static int verifySuccessTip = 2131821835;
}
