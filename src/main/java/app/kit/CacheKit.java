/*
 * Persists arbitrary objects as JSON in an SQLite table keyed by the MD5 hex of the caller's key,
 * with a 16-entry in-memory LRU layer in front. Writes go to the database first and only then to
 * memory. Reads check memory first and consult the database only when no memory entry exists.
 * After each write the database file size is compared with trimThreshold, and when it is larger
 * the single oldest row other than the one just written is removed. The shared instance comes from
 * InstanceHolder, so the app context must be set through Kit.init before first use.
 */
package app.kit;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.core.util.Pair;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache any kind of data.
 */
public class CacheKit extends Kit {
    /**
     * Maps hashed key to (write time in millis, original object); the LruCache is sized by entry
     * count, 16 here, not by bytes, so the least recently used entry is evicted when a 17th
     * distinct key is added.
     */
    public final LruCache<String, Pair<Long, Object>> memoryCache;
    public int maxSize;
    /**
     * Database file size in bytes above which putWithTime trims; starts equal to maxSize, 10 MB.
     */
    public long trimThreshold;
    public DatabaseHelper dbHelper;

    public CacheKit() {
        maxSize = 10 * 1024 * 1024; // 10 MB
        trimThreshold = maxSize;
        memoryCache = new LruCache<>(16);
        // If the helper cannot be built, dbHelper stays null; getDatabase then throws, and put and
        // get catch that and return false or null.
        try {
            dbHelper = new DatabaseHelper(
                    getAppContext(), "cache_kit.db", 1
            );
        } catch (Throwable e) {
            logError(e);
        }
    }

    public static CacheKit getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean put(String key, Object value) {
        return putWithTime(key, value, System.currentTimeMillis());
    }

    /**
     * Returns false when the write fails; the error is logged.
     */
    public final boolean putWithTime(String key, Object value, long now) {
        try {
            SQLiteDatabase database = getDatabase();
            // Null and empty keys all hash to the same value, so they share one row.
            String typeCipher = getCrypto().hashString(key);
            // INSERT OR REPLACE relies on type being the primary key: writing an existing key
            // overwrites its data and time rather than adding a row.
            database.execSQL("INSERT OR REPLACE INTO cache (type,data,time) VALUES (?,?,?)",
                    new Object[]{
                            typeCipher,
                            getJson().toJson2(value),
                            now
                    });
            long dbSize = getFiles().sizeOfPath(database.getPath());
            if (dbSize > trimThreshold) {
                // Passing 1 removes at most the one oldest row, and never the row just written,
                // even when that row is the oldest.
                trimEntries(database, typeCipher, 1);
            }
            // Memory is updated only after the database write succeeded, so a failed write leaves
            // no in-memory entry.
            this.memoryCache.put(typeCipher, Pair.create(now, value));
        } catch (Throwable e) {
            logError(e, key, value);
            return false;
        }
        return true;
    }

    public <T> T get(String key, Type type) {
        // Integer.MAX_VALUE ms is about 24.8 days, so even a plain get skips entries older than
        // that.
        return getIfFresh(key, type, Integer.MAX_VALUE);
    }

    public <T> T getIfFresh(String key, Type type, long allowTimeDiffInMillis) {
        // A zero or negative window can match nothing, so null is returned without any lookup.
        if (allowTimeDiffInMillis <= 0) {
            return null;
        }
        try {
            String typeCipher = getCrypto().hashString(key);
            Pair<Long, Object> cachePair = memoryCache.get(typeCipher);
            T result = null;
            if (cachePair != null && cachePair.first != null && cachePair.second != null) {
                // Cutoff time: with now = 10,000 and a window of 3,000 the entry must be newer
                // than 7,000; clamping at 0 keeps a huge window from going negative.
                long age = Math.max(System.currentTimeMillis() - allowTimeDiffInMillis, 0L);
                if (cachePair.first.compareTo(age) > 0) {
                    result = (T) cachePair.second;
                }
                // A memory hit is final: a stale memory entry yields null here without checking
                // the database, whose row holds the same write time from putWithTime.
                return result;
            }
        } catch (Throwable e) {
            logError(e, key);
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            long now = System.currentTimeMillis();
            long timeFrom = Math.max(now - allowTimeDiffInMillis, 0L);
            String typeCipher = getCrypto().hashString(key);
            // The upper bound time<=now excludes rows written with a future timestamp through
            // putWithTime, while the memory path above accepts them.
            cursor = database.rawQuery("SELECT data FROM cache WHERE type=? AND time>=? AND time<=? LIMIT 1", new String[]{
                    typeCipher,
                    String.valueOf(timeFrom),
                    String.valueOf(now)
            });
            int dataColumn = cursor.getColumnIndexOrThrow("data");
            if (cursor.moveToFirst()) {
                String json = cursor.getString(dataColumn);
                // A database hit is not copied back into memory, so later reads of this key go to
                // the database again until it is rewritten.
                return getJson().fromJsonType(json, type);
            }
        } catch (Throwable e) {
            logError(e, key);
        } finally {
            getStreams().closeCursor(cursor);
        }
        return null;
    }

    public final SQLiteDatabase getDatabase() {
        return dbHelper.getWritableDatabase();
    }

    /**
     * Remove the oldest cache entries, except the one of the given type.
     */
    public final void trimEntries(SQLiteDatabase database, String currentTypeToKeep, int maxSize) {
        // The maxSize parameter shadows the 10 MB field and is a row count: how many of the oldest
        // rows to consider.
        Cursor cursor = null;
        try {
            // All deletes happen inside one transaction; endTransaction in finally rolls them back
            // when setTransactionSuccessful was not reached.
            database.beginTransaction();
            cursor = database.rawQuery("SELECT type FROM cache ORDER BY time ASC LIMIT ?", new String[]{
                    String.valueOf(maxSize)
            });
            List<String> typesToDelete = new ArrayList<>();
            final int typeColumn = cursor.getColumnIndexOrThrow("type");
            String type;
            while (cursor.moveToNext()) {
                type = cursor.getString(typeColumn);
                // Example: maxSize 3, oldest rows a, b, c with c being currentTypeToKeep, deletes
                // only a and b.
                if (!equalsSafe(currentTypeToKeep, type)) {
                    typesToDelete.add(type);
                }
            }
            if (notEmptyCollection(typesToDelete)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("DELETE FROM cache WHERE type IN (");
                int typesSize = typesToDelete.size();
                // Builds one placeholder per type, so two types give IN (?,?) and the values stay
                // bound rather than spliced into the SQL.
                for (int i = 0; i < typesSize; i++) {
                    stringBuilder.append("?");
                    if (i < typesSize - 1) {
                        stringBuilder.append(",");
                    }
                }
                stringBuilder.append(")");
                database.execSQL(stringBuilder.toString(), typesToDelete.toArray());
            }
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            logError(e);
        } finally {
            getStreams().closeCursor(cursor);
            database.endTransaction();
        }
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(@Nullable Context context, @Nullable String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Drops any existing table first, so onCreate always starts from an empty cache.
            db.execSQL("DROP TABLE IF EXISTS `cache`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`type` TEXT PRIMARY KEY NOT NULL,`data` TEXT, `time` INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change discards all cached rows by recreating the table.
            onCreate(db);
        }
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which runs the CacheKit constructor and
         * opens the helper with the context current at that moment.
         */
        public static final CacheKit instance = new CacheKit();

        public static CacheKit getInstance() {
            return instance;
        }
    }
}
