package app.common;

/**
 * Something a picker can list by a display name.
 */
public interface NamedItem {
    String getDisplayName();
}
