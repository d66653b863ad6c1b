/*
 * Implements BitHiveDatabase for schema version 3 by building the open helper that creates,
 * migrates and validates the JobRecord, FileTarget and PushMessage tables, and can empty all
 * three. On open, RoomOpenHelper either runs createAllTables and onCreate for a new file, or
 * applies the needed migrations and then validateMigration. After that, onOpen stores the
 * connection and starts invalidation tracking. The SQL here must stay in step with the migrations
 * in BitHiveDatabase.
 */
package com.ixvoro.android.bithive.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class BitHiveDatabase_Impl extends BitHiveDatabase {
    /**
     * Deletes every row of the three tables inside one transaction, so either all are emptied or,
     * if a statement throws, none are; assertNotMainThread rejects a call from the UI thread
     * first.
     */
    public void clearAllTables() {
        this.assertNotMainThread();
        SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();

        try {
            this.beginTransaction();
            _db.execSQL("DELETE FROM `JobRecord`");
            _db.execSQL("DELETE FROM `FileTarget`");
            _db.execSQL("DELETE FROM `PushMessage`");
            this.setTransactionSuccessful();
        } finally {
            // The cleanup runs in finally, so the transaction is ended even when a delete throws,
            // which keeps the connection usable.
            this.endTransaction();
            // A full WAL checkpoint moves the deleted pages from the write-ahead log into the main
            // file before the vacuum shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller still holds an
            // outer transaction opened around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    public InvalidationTracker createInvalidationTracker() {
        // Only writes to the tables named here notify Room observers, so a new entity table has to
        // be added to this list.
        return new InvalidationTracker(this, new String[]{"JobRecord", "FileTarget", "PushMessage"});
    }

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // The delegate version 3 must equal the version in the @Database annotation;
        // RoomOpenHelper compares it with the file's stored version to decide whether to create or
        // migrate.
        RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(3) {

            public void createAllTables(SupportSQLiteDatabase _db) {
                // The last four columns are the ones the migrations add, declared with the same
                // types and nullability so a new install and an upgraded file pass the same
                // validateMigration check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `JobRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `app_id` TEXT, `user_id` TEXT, `job_object_key` TEXT, `zip_enabled` INTEGER NOT NULL, `request_timeout` INTEGER NOT NULL, `request_max_error_retry` INTEGER NOT NULL, `create_time` INTEGER, `upload_time` INTEGER, `result_code` INTEGER NOT NULL, `oss_object_key` TEXT, `result_message` TEXT, `delete_after_success` INTEGER, `auto_merge` INTEGER, `tag` TEXT, `message_ids` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FileTarget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `record_id` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PushMessage` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `content` TEXT, `handled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds this schema's identity hash; on later opens Room refuses
                // a file whose stored hash differs from the one passed to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"030e81f4c99daca1fc839f9d909bee74\")");
            }

            // Room calls this before createAllTables when it rebuilds the schema instead of
            // migrating, which discards all rows; room_master_table is not dropped here.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `JobRecord`");
                _db.execSQL("DROP TABLE IF EXISTS `FileTarget`");
                _db.execSQL("DROP TABLE IF EXISTS `PushMessage`");
            }

            // Runs after createAllTables has built a new schema, forwarding to each registered
            // callback in list order.
            public void onCreate(SupportSQLiteDatabase _db) {
                if (BitHiveDatabase_Impl.this.mCallbacks != null) {
                    int _size = BitHiveDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((Callback) BitHiveDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and invalidation tracking set up before user callbacks
                // run, so a callback's onOpen already sees tracking in place.
                BitHiveDatabase_Impl.this.mDatabase = _db;
                BitHiveDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (BitHiveDatabase_Impl.this.mCallbacks != null) {
                    int _size = BitHiveDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((Callback) BitHiveDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            // Compares each table's actual structure, read with TableInfo.read, against the
            // expected columns, foreign keys and indices; the nested else chain stops at the first
            // mismatch and throws an IllegalStateException listing the expected and found schema.
            public void validateMigration(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsJobRecord = new HashMap(17);
                // The boolean is NOT NULL, and the last argument is the primary-key position: 1
                // marks id as the first and only key column, while 0 marks every other column as
                // outside the key.
                _columnsJobRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsJobRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
                _columnsJobRecord.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0));
                _columnsJobRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsJobRecord.put("job_object_key", new TableInfo.Column("job_object_key", "TEXT", false, 0));
                _columnsJobRecord.put("zip_enabled", new TableInfo.Column("zip_enabled", "INTEGER", true, 0));
                _columnsJobRecord.put("request_timeout", new TableInfo.Column("request_timeout", "INTEGER", true, 0));
                _columnsJobRecord.put("request_max_error_retry", new TableInfo.Column("request_max_error_retry", "INTEGER", true, 0));
                _columnsJobRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
                _columnsJobRecord.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", false, 0));
                _columnsJobRecord.put("result_code", new TableInfo.Column("result_code", "INTEGER", true, 0));
                _columnsJobRecord.put("oss_object_key", new TableInfo.Column("oss_object_key", "TEXT", false, 0));
                _columnsJobRecord.put("result_message", new TableInfo.Column("result_message", "TEXT", false, 0));
                _columnsJobRecord.put("delete_after_success", new TableInfo.Column("delete_after_success", "INTEGER", false, 0));
                _columnsJobRecord.put("auto_merge", new TableInfo.Column("auto_merge", "INTEGER", false, 0));
                _columnsJobRecord.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
                _columnsJobRecord.put("message_ids", new TableInfo.Column("message_ids", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysJobRecord = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesJobRecord = new HashSet<>(0);
                TableInfo _infoJobRecord = new TableInfo("JobRecord", _columnsJobRecord, _foreignKeysJobRecord, _indicesJobRecord);
                TableInfo _existingJobRecord = TableInfo.read(_db, "JobRecord");
                if (!_infoJobRecord.equals(_existingJobRecord)) {
                    throw new IllegalStateException("Migration didn't properly handle JobRecord(com.ixvoro.android.bithive.db.JobRecord).\n Expected:\n" + _infoJobRecord + "\n Found:\n" + _existingJobRecord);
                } else {
                    // FileTarget is checked only after JobRecord matched; record_id is a plain NOT
                    // NULL integer with no foreign key, so SQLite does not enforce its link to
                    // JobRecord.
                    HashMap<String, TableInfo.Column> _columnsFileTarget = new HashMap(3);
                    _columnsFileTarget.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                    _columnsFileTarget.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                    _columnsFileTarget.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 0));
                    HashSet<TableInfo.ForeignKey> _foreignKeysFileTarget = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesFileTarget = new HashSet<>(0);
                    TableInfo _infoFileTarget = new TableInfo("FileTarget", _columnsFileTarget, _foreignKeysFileTarget, _indicesFileTarget);
                    TableInfo _existingFileTarget = TableInfo.read(_db, "FileTarget");
                    if (!_infoFileTarget.equals(_existingFileTarget)) {
                        throw new IllegalStateException("Migration didn't properly handle FileTarget(com.ixvoro.android.bithive.db.FileTarget).\n Expected:\n" + _infoFileTarget + "\n Found:\n" + _existingFileTarget);
                    } else {
                        HashMap<String, TableInfo.Column> _columnsPushMessage = new HashMap(4);
                        _columnsPushMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        _columnsPushMessage.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
                        _columnsPushMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                        _columnsPushMessage.put("handled", new TableInfo.Column("handled", "INTEGER", true, 0));
                        HashSet<TableInfo.ForeignKey> _foreignKeysPushMessage = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesPushMessage = new HashSet<>(0);
                        TableInfo _infoPushMessage = new TableInfo("PushMessage", _columnsPushMessage, _foreignKeysPushMessage, _indicesPushMessage);
                        TableInfo _existingPushMessage = TableInfo.read(_db, "PushMessage");
                        if (!_infoPushMessage.equals(_existingPushMessage)) {
                            throw new IllegalStateException("Migration didn't properly handle PushMessage(com.ixvoro.android.bithive.db.PushMessage).\n Expected:\n" + _infoPushMessage + "\n Found:\n" + _existingPushMessage);
                        }
                    }
                }
            }
        }, "030e81f4c99daca1fc839f9d909bee74", "2d2cd69505edb779f5d0bb4074cf248c");
        // The helper is named after the configured database file and uses the RoomOpenHelper as
        // its callback, so SQLite's create, upgrade and open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
