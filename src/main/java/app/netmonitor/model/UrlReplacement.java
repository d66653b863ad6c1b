package app.netmonitor.model;

/**
 * A rule for the recorded url path: the first match of regex is replaced by replacement.
 */
public class UrlReplacement {
    public String regex;
    public String replacement;
}
