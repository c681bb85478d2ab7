package com.lorvono.boost.power.speed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * The privacy issues of the security scan: what the clipboard and the browser's history hold,
 * clearing them, and the issues the user chose to ignore.
 */
public final class SecurityIssueHelper {
    /** The history of the system browser, where the device still has it. */
    static final Uri BROWSER_HISTORY = Uri.parse("content://browser/bookmarks");

    private SecurityIssueHelper() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_security_issue");
    }

    /** False once the user has ignored the issue. */
    public static boolean isIssueEnabled(String issueKey) {
        return !store().getBoolean(issueKey, false);
    }

    public static void ignoreIssue(String issueKey) {
        store().putBoolean(issueKey, true);
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** True when the clipboard holds no text. */
    public static boolean isClipboardClean() {
        ClipData clip = clipboard().getPrimaryClip();
        if (clip == null) {
            return true;
        }
        for (int i = 0; i < clip.getItemCount(); i++) {
            if (!TextUtils.isEmpty(clip.getItemAt(i).coerceToText(AppContext.getContext()))) {
                return false;
            }
        }
        return true;
    }

    public static void clearClipboard() {
        if (Build.VERSION.SDK_INT >= 28) {
            clipboard().clearPrimaryClip();
        } else {
            clipboard().setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /** The visited pages in the browser's history; 0 where the device keeps none for other apps. */
    public static int getBrowsingHistoryCount(Context context) {
        try (Cursor cursor = context.getContentResolver().query(BROWSER_HISTORY, null, "bookmark = ?", new String[]{"0"}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static void clearBrowsingHistory() {
        try {
            AppContext.getContext().getContentResolver().delete(BROWSER_HISTORY, "bookmark = ?", new String[]{"0"});
        } catch (RuntimeException e) {
            Logger.debug("SecurityIssueHelper", "clearBrowsingHistory(): " + e);
        }
    }
}
