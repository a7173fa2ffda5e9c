/*
 * Stores each key-value pair as a row of one SQLite table, "params", in "params.db".
 * SQLiteOpenHelper creates the table the first time a database is opened. Reads go through the
 * readable database and writes through the writable one.
 */
package client.torsavan_overseas.base.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Keeps the values in an SQLite table (key, value) in the app's database "params.db".
 */
class DataSheetManagerImpl(context: Context) : DataSheetManager {
    private val helper = object : SQLiteOpenHelper(context, "params.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // key is the primary key, so a second add for the same key raises a conflict, and add
            // resolves it by replacing the row.
            db.execSQL("CREATE TABLE params (key TEXT PRIMARY KEY, value TEXT NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    override fun query(key: String): String =
        helper.readableDatabase.rawQuery("SELECT value FROM params WHERE key = ?", arrayOf(key)).use {
            // An absent key yields "", as the interface promises; use closes the cursor in either
            // case.
            if (it.moveToFirst()) it.getString(0) else ""
        }

    override fun add(key: String, value: String) {
        val values = ContentValues().apply {
            put("key", key)
            put("value", value)
        }
        // CONFLICT_REPLACE overwrites an existing key, and insertWithOnConflict returns -1 only
        // when the row could not be written, which becomes an SQLParamException.
        if (helper.writableDatabase.insertWithOnConflict("params", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
            throw SQLParamException("cannot store $key")
        }
    }

    override fun clearData(key: String) {
        helper.writableDatabase.delete("params", "key = ?", arrayOf(key))
    }

    override fun find(key: String): Boolean =
        helper.readableDatabase.rawQuery("SELECT 1 FROM params WHERE key = ?", arrayOf(key)).use { it.moveToFirst() }
}
