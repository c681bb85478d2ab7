/*
 * Turns a string into an app icon drawable. A string that starts with the file separator is read
 * as an APK archive path, and any other string as an installed package name; each kind falls back
 * to the other lookup. decode picks the source, shrinks oversized bitmap icons and wraps the
 * result in DrawableResource, whose get hands out a fresh drawable on each call. The decoder is a
 * lazily created singleton, and both lookups use the package manager of the context held by
 * AppContextHolder.
 */
package com.lorvono.boost.power.speed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

final class ApplicationIconDecoder implements ResourceDecoder {
    private static ApplicationIconDecoder instance;

    /**
     * Creates the single instance on the first call. The second null check inside the lock stops
     * two racing threads from each building an instance.
     */
    static ApplicationIconDecoder getInstance() {
        if (instance == null) {
            synchronized (StringModelLoader.class) {
                if (instance == null) {
                    instance = new ApplicationIconDecoder();
                }
            }
        }
        return instance;
    }

    private ApplicationIconDecoder() {
    }

    @Override
    public final String getId() {
        return "ApplicationIconDecoder";
    }

    /**
     * The model is cast to String without a check, so any other type throws ClassCastException. A
     * path tries the archive first and then the installed-package lookup with the same string. A
     * package name tries the installed lookup first and then the archive. Returns null when
     * neither finds an icon.
     */
    @Override
    public final Resource decode(Object obj, int w, int h) throws IOException {
        String string = (String) obj;
        boolean isPath = string.startsWith(File.separator);
        Drawable drawable = isPath ? loadIconFromArchive(string) : null;
        if (drawable == null) {
            drawable = loadInstalledIcon(string);
        }
        if (drawable == null && !isPath) {
            drawable = loadIconFromArchive(string);
        }
        DrawableResource drawableResource = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    // Scale down bitmaps that exceed the requested size (at least 300px)
                    int maxHeight = Math.max(h, 300);
                    int maxWidth = Math.max(w, 300);
                    if (!(bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
                        // Example: a 1200x600 bitmap with w = h = 100 gets bounds of 300x300 and
                        // scale = max(1200/300, 600/300) = 4, so the copy is 300x150. Dividing
                        // both sides by the larger ratio keeps the aspect ratio.
                        float scale = Math.max(bitmap.getWidth() / ((float) maxWidth), bitmap.getHeight() / ((float) maxHeight));
                        // A bitmap without a known config goes through the drawableToBitmap
                        // overload that takes no config.
                        if (bitmap.getConfig() == null) {
                            drawable = new BitmapDrawable(BitmapUtils.drawableToBitmap(drawable, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale)));
                        } else {
                            drawable = new BitmapDrawable(BitmapUtils.drawableToBitmap(drawable, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), bitmap.getConfig()));
                        }
                    }
                }
            }
            drawableResource = new DrawableResource(drawable);
        }
        return drawableResource;
    }

    static final class DrawableResource implements Resource {
        protected final Drawable drawable;

        private DrawableResource(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public final Object get() {
            return copyDrawable();
        }

        @Override
        public final void recycle() {
        }

        /**
         * newDrawable from the constant state gives each caller its own drawable sharing the same
         * bitmap, so bounds or alpha set by one caller do not affect the others. If the state is
         * null or copying throws, the stored drawable itself is returned.
         */
        private Drawable copyDrawable() {
            Drawable resultDrawable;
            try {
                resultDrawable = this.drawable.getConstantState().newDrawable();
            } catch (Exception e) {
                resultDrawable = this.drawable;
            }
            return resultDrawable;
        }

        @Override
        public final int getSize() {
            // Bitmap icons report their real byte cost: width times height times bytes per pixel
            // for the config. For example, 300x150 at 4 bytes per pixel is 180,000.
            if (this.drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) this.drawable).getBitmap();
                if (bitmap != null) {
                    return (bitmap.getWidth() * bitmap.getHeight()) * BitmapUtils.getBytesPerPixel(bitmap.getConfig());
                }
            }
            // Other drawables are estimated at 4 bytes per intrinsic pixel. The floor of 1 keeps
            // the size positive when the product is zero, or negative from an intrinsic dimension
            // of -1.
            return Math.max(1, (this.drawable.getIntrinsicHeight() * this.drawable.getIntrinsicWidth()) * 4);
        }
    }

    private static Drawable loadIconFromArchive(String apkPath) {
        if (!TextUtils.isEmpty(apkPath)) {
            try {
                PackageManager pm = AppContextHolder.getContext().getPackageManager();
                // getPackageArchiveInfo returns null for a file it cannot parse; the
                // NullPointerException that follows is caught below and the method returns null.
                PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
                // Pointing both source dirs at the archive lets loadIcon read the icon from the
                // APK's own resources.
                info.applicationInfo.sourceDir = apkPath;
                info.applicationInfo.publicSourceDir = apkPath;
                return info.applicationInfo.loadIcon(pm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Synchronized on the decoder, so concurrent decodes run this lookup one at a time. Only
     * NameNotFoundException is caught; the package manager throws it for a package that is not
     * installed, and that case returns null.
     */
    private synchronized Drawable loadInstalledIcon(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                return AppContextHolder.getContext().getPackageManager().getApplicationIcon(pkgName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
