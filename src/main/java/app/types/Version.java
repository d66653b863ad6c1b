package app.types;

import kotlin.KotlinVersion;

public final class Version {
    public static final Version INSTANCE = new Version();

    /**
     * Builds a new KotlinVersion 2.1.0 on every call.
     */
    public static final KotlinVersion createDefault() {
        return  new KotlinVersion(2, 1, 0);
    }
}
