package com.lorvono.boost.power.speed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A database of the app's, at version 1; the subclass makes its tables.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    protected DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
    }
}
