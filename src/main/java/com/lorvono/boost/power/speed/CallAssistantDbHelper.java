/*
 * Creates the CallAssistant.db schema: one SpamCallInfo table keyed by phone number, holding a
 * spam flag and how many times the number was marked as spam.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class CallAssistantDbHelper extends DatabaseHelper {

	public CallAssistantDbHelper(Context context) {
		super(context, "CallAssistant.db");
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		String createTableSql = "CREATE TABLE IF NOT EXISTS SpamCallInfo ("
				+ "tel_num TEXT NOT NULL PRIMARY KEY, "
				+ "is_spam TEXT, "
				+ "mark_spam_count INTEGER)";
		database.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}
}
