/*
 * Contract for applying config items, measuring text width, and initializing with the application.
 */
package app.ui;

import app.config.ConfigItem;

import android.app.Application;

public interface AppInitializer {

    void apply(ConfigItem configItem);

    int getWidth(CharSequence text);

    void setup(Application application);
}
