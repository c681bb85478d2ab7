package net.vallara.ads.base.ContainerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the icon view of a native ad in the maker's ad SDK, which is not served here.
 */
public class AcbNativeAdIconView extends ImageView {
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public AcbNativeAdIconView(Context context) {
        super(context);
    }

    public AcbNativeAdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
    }
}
