package com.lorvono.boost.power.speed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

/**
 * Puts up to four app icons in a two-by-two square, as a folder's icon.
 */
public final class ShortcutIconComposer {
    private ShortcutIconComposer() {
    }

    /** Null when there is no icon. */
    public static Bitmap compose(Context context, List<Bitmap> icons) {
        if (icons.isEmpty()) {
            return null;
        }
        int size = BitmapUtils.dpToPx(context, 48);
        int cell = size / 2;
        Bitmap folder = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(folder);
        for (int i = 0; i < icons.size() && i < 4; i++) {
            int left = (i % 2) * cell;
            int top = (i / 2) * cell;
            canvas.drawBitmap(icons.get(i), null, new Rect(left, top, left + cell, top + cell), null);
        }
        return folder;
    }
}
