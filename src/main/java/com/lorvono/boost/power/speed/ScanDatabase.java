package com.lorvono.boost.power.speed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.avl.engine.AVLAppInfo;
import com.ihs.device.clean.security.HSSecurityInfo;

/**
 * The cache of scan results, one row per package and APK code, so that an unchanged APK is not
 * scanned again.
 */
public final class ScanDatabase extends SQLiteOpenHelper {
    private static ScanDatabase instance;

    private ScanDatabase(Context context) {
        super(context, "security_scan.db", null, 1);
    }

    public static synchronized ScanDatabase getInstance() {
        if (instance == null) {
            instance = new ScanDatabase(AppContext.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE APP_INFO (PACKAGE_NAME TEXT, APK_CODE TEXT, DANGER_LEVEL INTEGER, VIRUS_NAME TEXT, DATE_TIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** True when the APK was scanned before; the cached verdict is then put into the info. */
    public final boolean contains(HSSecurityInfo info) {
        try (Cursor cursor = getReadableDatabase().query("APP_INFO", new String[]{"DANGER_LEVEL", "VIRUS_NAME"},
                "PACKAGE_NAME = ? AND APK_CODE = ?", new String[]{info.getPackageName(), info.a()}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            info.a(new AVLAppInfo(cursor.getInt(0), cursor.getString(1)), info.d());
            return true;
        }
    }
}
