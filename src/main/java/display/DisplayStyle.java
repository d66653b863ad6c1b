package display;

/**
 * Declaration order matters: each standalone constant must directly follow its base style.
 */
public enum DisplayStyle {
  FULL,
  FULL_STANDALONE,
  SHORT,
  SHORT_STANDALONE,
  NARROW,
  NARROW_STANDALONE;

  DisplayStyle() {
  }

  // Clearing the lowest bit maps each standalone style onto the style declared just before it.
  public DisplayStyle toNonStandalone() {
    return values()[ordinal() & -2];
  }
}
