/*
 * Supplies the concrete Room database for BSLogDB. createOpenHelper describes the single StoredLog
 * table and how to create, drop, open and check it, then wraps that description in the configured
 * SQLite helper. createInvalidationTracker names the table that Room watches for changes, logDao
 * hands out one lazily built LogDao_Impl, and clearAllTables empties the table. The table name and
 * version here must stay in step with the entity and the @Database version.
 */
package com.ixvoro.android.bslog.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room's annotation processor would generate for BSLogDB; the build has no processor.
 */
public class BSLogDB_Impl extends BSLogDB {
    private volatile LogDao _logDao;

    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        this.assertNotMainThread();
        SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();

        try {
            this.beginTransaction();
            _db.execSQL("DELETE FROM `StoredLog`");
            this.setTransactionSuccessful();
        } finally {
            this.endTransaction();
            // Runs after endTransaction even if the delete failed. The checkpoint moves
            // write-ahead-log pages into the main file, and VACUUM is skipped while a transaction
            // is still open because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new String[]{"StoredLog"});
    }

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // Delegate version 1 must match the @Database version. When a file is opened, Room
        // compares the hash stored in room_master_table with the first string passed here, and
        // also accepts the second.
        RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {

            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StoredLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logStore` TEXT, `userId` TEXT, `time` INTEGER, `data` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same hash that is passed to RoomOpenHelper as the identity hash, so a
                // later open of this file finds a match.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b57376d04b8b53fd3752442d85888bab\")");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `StoredLog`");
            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if (BSLogDB_Impl.this.mCallbacks != null) {
                    int _size = BSLogDB_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((Callback) BSLogDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before the user callbacks run, so
                // each callback's onOpen sees an initialised database.
                BSLogDB_Impl.this.mDatabase = _db;
                BSLogDB_Impl.this.internalInitInvalidationTracker(_db);
                if (BSLogDB_Impl.this.mCallbacks != null) {
                    int _size = BSLogDB_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((Callback) BSLogDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            public void validateMigration(SupportSQLiteDatabase _db) {
                // Each column is given its name, SQL type, not-null flag and primary-key position.
                // Only id is non-null and first in the key, which matches the CREATE TABLE above.
                // If any column differs from the table on disk, the open fails with
                // IllegalStateException.
                HashMap<String, TableInfo.Column> _columnsStoredLog = new HashMap(5);
                _columnsStoredLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsStoredLog.put("logStore", new TableInfo.Column("logStore", "TEXT", false, 0));
                _columnsStoredLog.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                _columnsStoredLog.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
                _columnsStoredLog.put("data", new TableInfo.Column("data", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysStoredLog = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesStoredLog = new HashSet<>(0);
                TableInfo _infoStoredLog = new TableInfo("StoredLog", _columnsStoredLog, _foreignKeysStoredLog, _indicesStoredLog);
                TableInfo _existingStoredLog = TableInfo.read(_db, "StoredLog");
                if (!_infoStoredLog.equals(_existingStoredLog)) {
                    throw new IllegalStateException("Migration didn't properly handle StoredLog(store.StoredLog).\n Expected:\n" + _infoStoredLog + "\n Found:\n" + _existingStoredLog);
                }
            }
        }, "b57376d04b8b53fd3752442d85888bab", "b3ed0e8633793607e2796798ac0d33a8");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    public LogDao logDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside synchronized stops two threads from each building a
        // LogDao_Impl.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized (this) {
                if (_logDao == null) {
                    _logDao = new LogDao_Impl(this);
                }
                return _logDao;
            }
        }
    }
}
