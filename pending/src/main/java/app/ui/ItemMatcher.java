/*
 * Single-method predicate that decides whether a given configuration item matches.
 */
package app.ui;

import app.config.ConfigItem;

public interface ItemMatcher {
    boolean matches(ConfigItem item);
}
