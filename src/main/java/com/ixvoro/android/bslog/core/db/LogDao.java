/*
 * Declares Room operations on StoredLog rows: batch inserts from an array or a list, a read of up
 * to limit rows by ascending id, and batch deletes.
 */
package com.ixvoro.android.bslog.core.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import store.StoredLog;

@Dao
public interface LogDao {
    @Insert
    void insert(StoredLog[] entries);

    @Insert
    void insertAll(List<StoredLog> entries);

    @Query("SELECT * FROM StoredLog ORDER BY id LIMIT :limit")
    List<StoredLog> loadLogs(int limit);

    @Delete
    void deleteLogs(List<StoredLog> entries);
}
