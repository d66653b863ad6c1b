/*
 * Checks that the BitHive Room database opens at schema version 3, both when created fresh and
 * when upgraded through its migrations from a hand-built version 1 file. storeAndReadJob does the
 * shared checks. It inserts a job row, reads back its columns including tag, and confirms that the
 * PushMessage table exists and is empty.
 */
package com.ixvoro.android.bithive.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BitHiveDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun storeAndReadJob(name: String) {
        val db = Room.databaseBuilder(app, BitHiveDatabase::class.java, name)
            .addMigrations(*BitHiveDatabase.migrations).build()
        val sql = db.openHelper.writableDatabase
        // Getting the writable database is what opens the file and runs any migration, so the
        // version is read only after that.
        assertEquals(3, sql.version)
        // The version 1 table has no tag or auto_merge column, so this insert succeeds only once
        // the migration has added them.
        sql.execSQL(
            "INSERT INTO JobRecord (state, app_id, zip_enabled, request_timeout, request_max_error_retry, result_code, create_time, auto_merge, tag) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(1, "app-1", 1, 15000, 2, 0, 1700000000000L, 1, "photos")
        )
        sql.query("SELECT app_id, create_time, tag FROM JobRecord").use {
            it.moveToFirst()
            assertEquals("app-1", it.getString(0))
            assertEquals(1700000000000L, it.getLong(1))
            assertEquals("photos", it.getString(2))
        }
        // Querying PushMessage fails if the table is absent, and the count shows that it starts
        // empty.
        sql.query("SELECT count(*) FROM PushMessage").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.close()
    }

    @Test
    fun freshDatabaseOpensAtVersion3AndStoresAJob() {
        storeAndReadJob("bithive-fresh.db")
    }

    @Test
    fun version1DatabaseMigratesToVersion3() {
        // The databases directory may not exist yet, so it is created before the file is opened.
        val old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("bithive-v1.db").apply { parentFile!!.mkdirs() }, null)
        old.execSQL("CREATE TABLE `JobRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `app_id` TEXT, `user_id` TEXT, `job_object_key` TEXT, `zip_enabled` INTEGER NOT NULL, `request_timeout` INTEGER NOT NULL, `request_max_error_retry` INTEGER NOT NULL, `create_time` INTEGER, `upload_time` INTEGER, `result_code` INTEGER NOT NULL, `oss_object_key` TEXT, `result_message` TEXT)")
        old.execSQL("CREATE TABLE `FileTarget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `record_id` INTEGER NOT NULL)")
        // Setting user_version to 1 makes Room treat the file as version 1 and run the migrations.
        old.version = 1
        old.close()
        storeAndReadJob("bithive-v1.db")
    }
}
