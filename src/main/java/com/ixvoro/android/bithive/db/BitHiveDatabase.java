/*
 * Declares the Room database over JobRecord, FileTarget and PushMessage at schema version 3, with
 * type converters, plus the SQL steps that bring version 1 or 2 files up to it.
 */
package com.ixvoro.android.bithive.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import data.DatabaseTypeConverters;
import data.FileTarget;
import data.JobRecord;
import data.PushMessage;

@Database(entities = {JobRecord.class, FileTarget.class, PushMessage.class}, version = 3)
@TypeConverters(DatabaseTypeConverters.class)
public abstract class BitHiveDatabase extends RoomDatabase {
    // Each Migration moves the schema one version forward; after the last step, validateMigration
    // in BitHiveDatabase_Impl must find exactly the version 3 tables, or opening fails.
    public static final Migration[] migrations = {new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column has no NOT NULL and no default, so existing rows get NULL in it.
            database.execSQL("ALTER TABLE `JobRecord` ADD COLUMN delete_after_success INTEGER");
        }
    }, new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //  create push message table
            database.execSQL("CREATE TABLE IF NOT EXISTS `PushMessage` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `content` TEXT, `handled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            //  add columns to job record table
            database.execSQL("ALTER TABLE `JobRecord` ADD COLUMN `auto_merge` INTEGER");
            database.execSQL("ALTER TABLE `JobRecord` ADD COLUMN `tag` TEXT");
            database.execSQL("ALTER TABLE `JobRecord` ADD COLUMN `message_ids` TEXT");
        }
    }};
}
