/*
 * Picks the IntRandom that createRenderer returns from the platform SDK level. The nested
 * SdkVersion reads that level once by reflection when it is first initialised, and stores it as a
 * positive Integer or null.
 */
package app.compat;

import random.IntRandom;
import sydanex.SydaNex;
import platform.BaseRenderer;

public class CompatRenderer extends BaseRenderer {

    @Override
    public IntRandom createRenderer() {
        // SDK 34 and above, and an unknown level, get a SydaNex. Older levels keep the
        // base renderer.
        if (isSdkAtLeast(34)) {
            return new SydaNex();
        }
        return super.createRenderer();
    }

    /**
     * With sdkInt 33, isSdkAtLeast(34) is false and the base renderer is used; with 34, 35 or null
     * it is true.
     */
    public final boolean isSdkAtLeast(int level) {
        Integer sdkInt = SdkVersion.sdkInt;
        // unknown SDK level counts as new enough
        return sdkInt == null || sdkInt >= level;
    }

    public static final class SdkVersion {

        public static final SdkVersion INSTANCE = new SdkVersion();

        public static final Integer sdkInt;

        static {
            Integer value = null;
            try {
                // On a JVM without android.os.Build this lookup throws, and the catch leaves value
                // null.
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Object result = versionClass.getField("SDK_INT").get(null);
                if (result instanceof Integer) {
                    value = (Integer) result;
                }
            } catch (Throwable error) {
                value = null;
            }
            if (value != null && value > 0) {
                sdkInt = value;
            } else {
                sdkInt = null;
            }
        }
    }
}
