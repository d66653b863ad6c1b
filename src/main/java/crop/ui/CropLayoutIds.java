package crop.ui;

/**
 * A literal, not read from the generated resource class; it must equal the id the resource build
 * assigns.
 */
public final class CropLayoutIds {
    // Layout resource id.
    public static int cropLayoutId = 2131492986;
}
