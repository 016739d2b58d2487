/*
 * Owns the SQLite file appcrue.db at schema version 1 with one pending_notification table;
 * clearPendingNotification empties that table in a single delete.
 */
package net.cyritro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database.
 */
public class DBManager extends SQLiteOpenHelper {

  public static final String TABLE_PENDING_NOTIFICATION = "pending_notification";

  public DBManager(Context context) {
    // The file is opened lazily, on the first getWritableDatabase or getReadableDatabase call.
    super(context, "appcrue.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE_PENDING_NOTIFICATION
        + " (id INTEGER PRIMARY KEY, title TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public void clearPendingNotification() {
    // A null where clause deletes every row.
    getWritableDatabase().delete(TABLE_PENDING_NOTIFICATION, null, null);
  }
}
