/*
 * FrameLayout wrapper that inflates a layout holding a LottieAnimationView and loads compositions
 * into it by asset file name. The load is asynchronous: the callback installs the composition,
 * rewinds it to the first frame and sets the image folder, without starting playback.
 */
package com.bridazo.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.lorvono.boost.power.speed.R;

public class LottieView extends FrameLayout {

    private LottieAnimationView lottieView;

    public LottieView(Context context) {
        super(context);
        initView(context);
    }

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.ja, this);
        lottieView = (LottieAnimationView) findViewById(R.id.vs);
    }

    /**
     * Only exceptions thrown while starting the load are caught and printed; in that case the
     * current composition stays in place.
     */
    public void setLottiePath(String fileName) {
        try {
            LottieComposition.Factory.fromAssetFileName(getContext(), fileName, new OnCompositionLoadedListener() {
                @Override
                public final void onCompositionLoaded(LottieComposition composition) {
                    lottieView.setComposition(composition);
                    lottieView.setProgress(0.0F);
                    // Images referenced by the composition are looked up under the "lottie" assets
                    // folder.
                    lottieView.setImageAssetsFolder("lottie");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
