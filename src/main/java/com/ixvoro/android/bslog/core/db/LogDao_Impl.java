/*
 * Implements LogDao on a RoomDatabase. The constructor builds two adapters once. One binds all
 * five StoredLog columns into an insert, and the other binds only the id into a delete. Each write
 * method runs its adapter inside a transaction. loadLogs binds the limit into a pooled query,
 * walks the cursor and rebuilds one StoredLog per row.
 */
package com.ixvoro.android.bslog.core.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import store.StoredLog;

/**
 * What Room's annotation processor would generate for LogDao; the build has no processor.
 * StoredLog.time is stored as epoch milliseconds.
 */
public final class LogDao_Impl implements LogDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<StoredLog> __insertionAdapterOfStoredLog;

    private final EntityDeletionOrUpdateAdapter<StoredLog> __deletionAdapterOfStoredLog;

    public LogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStoredLog = new EntityInsertionAdapter<StoredLog>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL, so a new StoredLog left at id 0 does not
                // store 0 as its key, while an id such as 42 is written as 42; OR ABORT makes a
                // constraint violation fail the statement.
                return "INSERT OR ABORT INTO `StoredLog` (`id`,`logStore`,`userId`,`time`,`data`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StoredLog value) {
                // Parameter indexes 1 to 5 follow the column list in createQuery, so the two must
                // change together.
                stmt.bindLong(1, value.id);
                if (value.logStore == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.logStore);
                }
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userId);
                }
                if (value.time == null) {
                    stmt.bindNull(4);
                } else {
                    // getTime() here and new Date(long) in loadLogs are the two halves of one
                    // conversion and must stay in step.
                    stmt.bindLong(4, value.time.getTime());
                }
                if (value.data == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.data);
                }
            }
        };
        this.__deletionAdapterOfStoredLog = new EntityDeletionOrUpdateAdapter<StoredLog>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `StoredLog` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StoredLog value) {
                // Only the id is bound, so a delete matches by id alone and the other fields of
                // the entry play no part.
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void insert(final StoredLog[] entries) {
        __db.assertNotSuspendingTransaction();
        // If any row throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // rolls back the rows of this batch already written, so a batch lands whole or not at all.
        __db.beginTransaction();
        try {
            __insertionAdapterOfStoredLog.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<StoredLog> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStoredLog.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteLogs(final List<StoredLog> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entry; an entry whose id is no longer in the
            // table deletes nothing and raises no error.
            __deletionAdapterOfStoredLog.handleMultiple(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<StoredLog> loadLogs(final int limit) {
        final String _sql = "SELECT * FROM StoredLog ORDER BY id LIMIT ?";
        // The statement comes from Room's shared pool and is returned to it by release in the
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, so rows are read from the live
        // cursor, which must be closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLogStore = CursorUtil.getColumnIndexOrThrow(_cursor, "logStore");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            // getCount is at most limit, e.g. limit 50 over 12 stored rows gives 12 items; SQLite
            // treats a negative limit as no limit.
            final List<StoredLog> _result = new ArrayList<StoredLog>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StoredLog _item = new StoredLog();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.logStore = _cursor.getString(_cursorIndexOfLogStore);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                // The isNull test keeps a NULL time as null; getLong would read it as 0 and yield
                // a Date at the epoch.
                _item.time = _cursor.isNull(_cursorIndexOfTime) ? null : new Date(_cursor.getLong(_cursorIndexOfTime));
                _item.data = _cursor.getString(_cursorIndexOfData);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
