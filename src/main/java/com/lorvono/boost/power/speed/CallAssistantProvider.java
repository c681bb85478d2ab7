/*
 * Exposes the SpamCallInfo table through a content provider whose authority is the app package
 * name plus ".callassistant". Only the SpamCallInfo path, matched as code 1, reaches the database;
 * for any other URI, query and insert return null and delete returns 0. Each operation opens the
 * database through CallAssistantDbHelper and returns those same default values when the database
 * call throws.
 */
package com.lorvono.boost.power.speed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CallAssistantProvider extends ContentProvider {

	private UriMatcher uriMatcher;
	private CallAssistantDbHelper dbHelper;

	@Override
	public boolean onCreate() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AppContextHolder.getContext().getPackageName() + ".callassistant", "SpamCallInfo", 1);
		dbHelper = new CallAssistantDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		switch (uriMatcher.match(uri)) {
			case 1:
				try {
					SQLiteDatabase database = dbHelper.getWritableDatabase();
					cursor = database.query("SpamCallInfo", projection, selection, selectionArgs, null, null, sortOrder);
				}catch (Exception e){
				}
				break;
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri rowUri = null;
		switch (uriMatcher.match(uri)){
			case 1:
				try {
					SQLiteDatabase database = dbHelper.getWritableDatabase();
					// replace deletes any row with the same tel_num primary key before inserting,
					// so inserting a known number overwrites its row. The returned row id is
					// appended to the request URI.
					rowUri = ContentUris.withAppendedId(uri, database.replace("SpamCallInfo", null, values));
				}catch (Exception e){
				}
				break;
		}
		return rowUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int delete = 0;
		switch (uriMatcher.match(uri)){
			case 1:
				try {
					SQLiteDatabase database = dbHelper.getWritableDatabase();
					delete = database.delete("SpamCallInfo", selection, selectionArgs);
				}catch (Exception e){
				}
				break;
		}
		return delete;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return -1;
	}
}
