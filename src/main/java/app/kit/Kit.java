/*
 * Base class for all kits and the entry point to them: most getters return a shared kit created on
 * first request through getOrCreate and kept in one static map keyed by class, while CacheKit,
 * ExecutorKit and LogKit come from their own getInstance methods. The application context lives
 * only on the root instance from InstanceHolder; init sets it and every kit reads it through
 * getAppContext. Kit also supplies null-safe comparison, emptiness and number-conversion helpers
 * and routes error and debug logging through LogKit.
 */
package app.kit;

import android.content.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Main toolkit containing utility groups.
 */
public class Kit {
    /**
     * One static map shared by every subclass, so any kit's getters reach the same instances.
     */
    public static final HashMap<Class<? extends Kit>, Kit> instances = new HashMap<>();
    /**
     * Only the root instance's field is read; setting it on another kit has no effect on
     * getAppContext.
     */
    public Context appContext = null;

    public static Kit instance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Call before the first getCache, since the CacheKit constructor reads the context once to
     * open its database.
     */
    public static void init(Context context) {
        instance().setAppContext(context);
    }

    public final Context resolveContext(Context context) {
        // Null falls back to the application context, so callers may pass null.
        return isNull(context) ? getAppContext() : context;
    }

    public <T> T call(Callable<T> block) {
        return callOrDefault(block, null);
    }

    public <T> T callOrDefault(Callable<T> block, T defaultValue) {
        try {
            // Any Throwable, including Errors, is logged and turned into defaultValue.
            return block.call();
        } catch (Throwable e) {
            logError(e);
        }
        return defaultValue;
    }

    public ToastHelper getRanges() {
        return getOrCreate(ToastHelper.class);
    }

    public ViewHelper getStrings() {
        return getOrCreate(ViewHelper.class);
    }

    public PackageHelper getPackageHelper() {
        return getOrCreate(PackageHelper.class);
    }

    public DateFormatCache getPreferences() {
        return getOrCreate(DateFormatCache.class);
    }

    public CacheKit getCache() {
        return CacheKit.getInstance();
    }

    public CryptoKit getCrypto() {
        return getOrCreate(CryptoKit.class);
    }

    public CrashKit getCrashKit() {
        return getOrCreate(CrashKit.class);
    }

    public EventBus getEventBus() {
        return getOrCreate(EventBus.class);
    }

    public ExecutorKit getExecutor() {
        return ExecutorKit.getInstance();
    }

    public FileKit getFiles() {
        return getOrCreate(FileKit.class);
    }

    public ImageUtil getArrayKit() {
        return getOrCreate(ImageUtil.class);
    }

    public StreamKit getStreams() {
        return getOrCreate(StreamKit.class);
    }

    public JsonHelper getJson() {
        return getOrCreate(JsonHelper.class);
    }

    public LogKit getLogger() {
        return LogKit.getInstance();
    }

    public DeviceInfo getDeviceInfo() {
        return getOrCreate(DeviceInfo.class);
    }

    public SystemKit getSystem() {
        return getOrCreate(SystemKit.class);
    }

    public StringUtil getEncoder() {
        return getOrCreate(StringUtil.class);
    }

    public final Context getAppContext() {
        return instance().appContext;
    }

    @SuppressWarnings("unchecked")
    public final <T extends Kit> T getOrCreate(Class<T> clazz) {
        try {
            // The unchecked cast holds because each entry is stored under its own class below.
            T instance = (T) instances.get(clazz);
            if (null == instance) {
                // Needs an accessible no-arg constructor; failures surface as a RuntimeException
                // naming the class.
                instance = clazz.newInstance();
                instances.put(clazz, instance);
            }
            return instance;
        } catch (Exception e) {
            throw new RuntimeException("Cannot create an instance of " + clazz, e);
        }
    }

    public boolean equalsSafe(Object o1, Object o2) {
        // Covers identical references and two nulls; a null o1 with a non-null o2 is false.
        if (o1 == o2) {
            return true;
        }
        if (o1 != null && o1.equals(o2)) {
            return true;
        }
        return false;
    }

    public boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public boolean isEmptyCollection(Collection<?> collection) {
        return null == collection || collection.isEmpty();
    }

    public boolean notEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public boolean notEmptyCollection(Collection<?> collection) {
        return !isEmptyCollection(collection);
    }

    public boolean notNull(Object o) {
        return !isNull(o);
    }

    public boolean isNull(Object o) {
        return o == null;
    }

    public double toDoubleOr(Object o, double defaultValue) {
        Double d = toDoubleOrNull(o);
        return d != null ? d : defaultValue;
    }

    public Double toDoubleOrNull(Object o) {
        // Double is returned as is; other Numbers are widened, which can round large longs, e.g.
        // 2^53+1 becomes 2^53.
        if (o instanceof Double) {
            return (Double) o;
        }
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof String) {
            try {
                // Double.valueOf trims surrounding whitespace and accepts forms like 1e3;
                // unparsable text is logged and gives null.
                return Double.valueOf((String) o);
            } catch (NumberFormatException e) {
                logError(e);
            }
        }
        return null;
    }

    public String logError(Throwable throwable, Object... args) {
        return getLogger().logError(throwable, (Object[]) args);
    }

    public String logDebug(Object... args) {
        return getLogger().logDebug((Object[]) args);
    }

    public final void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public static class InstanceHolder {
        /**
         * Root instance holding appContext; created on first use of InstanceHolder.
         */
        public static final Kit instance = new Kit();

        public static Kit getInstance() {
            return instance;
        }
    }
}
