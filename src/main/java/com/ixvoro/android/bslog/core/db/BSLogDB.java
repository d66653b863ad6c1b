package com.ixvoro.android.bslog.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import store.StoredLog;

/**
 * Log entries waiting for upload. Room's generated code is BSLogDB_Impl, written by hand.
 */
@Database(entities = {StoredLog.class}, version = 1)
public abstract class BSLogDB extends RoomDatabase {
    public abstract LogDao logDao();
}
