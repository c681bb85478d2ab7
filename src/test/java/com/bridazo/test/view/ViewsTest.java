/*
 * Robolectric tests that draw custom views into bitmaps at fixed sizes and check chosen pixels, or
 * drive their animations with a paused choreographer and a stepped main looper. draw measures and
 * lays out a view at exactly the given size before rendering it, and advance feeds frames in 16 ms
 * steps. Each test therefore sets a size, starts an animation, moves the clock and then samples
 * the result.
 */
package com.bridazo.test.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bridazo.test.ratealert.dialog.FocusCircleView;
import com.lorvono.boost.power.speed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * Built with each test instance, so every test gets a new activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Before
    public void pauseFrames() {
        // Frames then come only as the test moves the clock, so an animation can be seen midway.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * EXACTLY specs force the view to w by h whatever size it asks for, and laying it out at the
     * origin makes bitmap coordinates match view coordinates.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Moves the clock a frame at a time, so each frame of a running animation is drawn. */
    private static void advance(int millis) {
        // Steps round up to whole frames: advance(380) idles 24 times, 384 ms in all, and
        // advance(200) idles 13 times, 208 ms.
        for (int t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static boolean blue(int pixel) {
        // True when the blue channel exceeds red by more than 60. For 0xFF2196F3 that is 0xF3 -
        // 0x21 = 243 - 33 = 210, so the pixel counts as blue.
        return (pixel & 0xFF) - (pixel >> 16 & 0xFF) > 60;
    }

    @Test
    public void countDownInflatesItsRingWhichDrawsProgressFromTwelveOClock() {
        CountDownView countDown = new CountDownView(activity);
        // The ring and the text are found by id on a view built only with the constructor, so the
        // constructor itself must inflate the layout.
        CircleProgressView ring = countDown.findViewById(R.id.aht);
        assertNotNull(countDown.<TextView>findViewById(R.id.a7v));
        ring.setProgress(0.25f);
        Bitmap bitmap = draw(countDown, 200, 200);
        // The arc runs counter-clockwise from the top: the upper left is coloured, the upper right grey.
        assertTrue(blue(bitmap.getPixel(33, 33)));
        assertTrue(!blue(bitmap.getPixel(167, 33)));
        // The centre, away from the ring, must be opaque 0xD0D0D0.
        assertEquals(0xFFD0D0D0, bitmap.getPixel(100, 100));
    }

    @Test
    public void focusCircleEndsAsAThinRingAtItsSmallRadius() {
        FocusCircleView focus = new FocusCircleView(activity);
        // A first draw gives the view its size before start and stop are called.
        draw(focus, 320, 320);
        focus.start();
        focus.stop();
        Bitmap bitmap = draw(focus, 320, 320);
        // width 320 gives a minimum radius of 50 around (160, 160).
        assertEquals(0xFFB300, bitmap.getPixel(160, 110) & 0xFFFFFF);
        // The centre is fully transparent, so only the ring is drawn.
        assertEquals(0, bitmap.getPixel(160, 160));
    }

    @Test
    public void mainItemBackgroundDrawsTheSafeGradientBandUnderAWhiteWedge() {
        MainItemBGView background = new MainItemBGView(activity);
        Bitmap bitmap = draw(background, 300, 100);
        // The bottom middle must be opaque white, a point near the top must be at least partly
        // opaque with more blue than red, and the top-left corner must be fully transparent.
        assertEquals(0xFFFFFFFF, bitmap.getPixel(150, 90));
        int band = bitmap.getPixel(150, 20);
        assertTrue(Integer.toHexString(band), (band >>> 24) > 0 && (band & 0xFF) > (band >> 16 & 0xFF));
        assertEquals(0, bitmap.getPixel(0, 0));
    }

    @Test
    public void lineFireworkReadsItsAttributesAndDrawsWhileAnimating() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lineStrokeWidth, "6px")
                .addAttribute(R.attr.lineCenterRatio, "0.4")
                .build();
        LineFireworkView firework = new LineFireworkView(activity, attrs);
        draw(firework, 200, 200);
        firework.startAnimation(0);
        advance(380);
        Bitmap bitmap = draw(firework, 200, 200);
        int yellow = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Counts pixels whose RGB is 0xFFF600 and whose alpha is above zero; a fully
                // transparent pixel of that colour does not count.
                if ((bitmap.getPixel(x, y) & 0xFFFFFF) == 0xFFF600 && bitmap.getPixel(x, y) >>> 24 > 0) {
                    yellow++;
                }
            }
        }
        assertTrue("yellow pixels: " + yellow, yellow > 0);
        // About 1008 more ms, 63 frames, must be enough for the animation to end.
        advance(1000);
        assertEquals(false, firework.animating);
    }

    @Test
    public void flashButtonSweepsItsFlashOnlyWhileRunning() {
        FlashButton button = new FlashButton(activity);
        button.setText("GO");
        // The still frame is drawn before startFlash, so any change seen later comes from the
        // flash.
        Bitmap still = draw(button, 200, 60);
        button.startFlash();
        assertTrue(button.running);
        advance(200);
        Bitmap flashing = draw(button, 200, 60);
        assertTrue(!still.sameAs(flashing));
    }

    @Test
    public void lottieViewLoadsAnAnimationFromTheAssets() {
        LottieView lottie = new LottieView(activity);
        lottie.setLottiePath("pulse.json");
        // The composition loads off the test thread. The loop idles the main looper and sleeps 20
        // ms up to 50 times, about a second, until the composition appears.
        for (int i = 0; i < 50 && ((LottieAnimationView) lottie.findViewById(R.id.vs)).getComposition() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        LottieAnimationView animation = lottie.findViewById(R.id.vs);
        assertNotNull(animation.getComposition());
        // The end frame must be 30, within half a frame.
        assertEquals(30f, animation.getComposition().getEndFrame(), 0.5f);
    }

    @Test
    public void flingBehaviorIsTakenFromALayoutAttribute() {
        // CoordinatorLayout builds the behavior by reflection from the class name given in
        // layout_behavior.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout(activity).generateLayoutParams(
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "match_parent")
                        .addAttribute(android.R.attr.layout_height, "match_parent")
                        .addAttribute(android.support.design.R.attr.layout_behavior, FlingBehavior.class.getName()).build());
        assertTrue(params.getBehavior() instanceof FlingBehavior);
    }
}
