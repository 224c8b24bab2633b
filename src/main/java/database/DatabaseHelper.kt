/*
 * Opens countries.db at schema version 1. When the database is first created, it loads every data
 * line of the asset into the countries table inside one transaction. Readers get rows in id order,
 * which is the file's line order, so row i of allData matches entry i of imageNames.
 */
package database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Country table filled on first open from assets/countries.tsv (tab separated, header line, columns
 * country_code, country_name, capital, currency, time_zone, iso, flag).
 */
class DatabaseHelper(private val context: Context) : SQLiteOpenHelper(context, "countries.db", null, 1) {

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE countries (id INTEGER PRIMARY KEY, country_code TEXT, country_name TEXT, " +
                    "capital TEXT, currency TEXT, time_zone TEXT, iso TEXT, flag TEXT)"
        )
        val insert = db.compileStatement(
            "INSERT INTO countries (country_code, country_name, capital, currency, time_zone, iso, flag) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?)"
        )
        db.beginTransaction()
        try {
            context.assets.open("countries.tsv").bufferedReader(Charsets.UTF_8).useLines { lines ->
                lines.drop(1).filter { it.isNotBlank() }.forEach { line ->
                    val fields = line.split('\t')
                    insert.clearBindings()
                    for (i in 0 until 7) {
                        insert.bindString(i + 1, fields[i])
                    }
                    insert.executeInsert()
                }
            }
            // Without this mark, endTransaction rolls back every insert, so one bad line leaves
            // the table with no rows.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version change discards the table and reloads it from the asset.
        db.execSQL("DROP TABLE IF EXISTS countries")
        onCreate(db)
    }

    /**
     * Leaves out flag. The caller owns the returned cursor and must close it.
     */
    val allData: Cursor
        get() = readableDatabase.rawQuery(
            "SELECT id, country_code, country_name, capital, currency, time_zone, iso FROM countries ORDER BY id",
            null
        )

    val imageNames: ArrayList<String>
        get() {
            val names = ArrayList<String>()
            readableDatabase.rawQuery("SELECT flag FROM countries ORDER BY id", null).use { cursor ->
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0))
                }
            }
            return names
        }
}
