/*
 * Plays a one-time boost animation, then reveals a result card whose slot holds a native ad or a
 * recommended content placement. start inflates the layout, requests an ad when allowed, scales
 * the card in and spins it. The reveal in stopRotateAnimAndStartShowCardAnim waits for both a 3 s
 * minimum spin and a status text from setStatusText, with an empty text supplied at 12 s.
 * showAdOrContent fills the slot once the card is shown and the ad load has settled, else from
 * FastBoostRegistry. stop clears pending timers, the ad and the placement, and deferred steps
 * check isStopped first.
 */
package com.lorvono.boost.power.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridazo.test.module.fastboost.CheckMarkAnimationView;
import com.bridazo.test.view.FlashButton;

import java.util.List;

import net.vallara.ads.base.ContainerView.AcbNativeAdIconView;
import net.vallara.ads.base.ContainerView.AcbNativeAdPrimaryView;

public class FastBoostView extends RelativeLayout {
    /**
     * One-way lifecycle: start only acts from STATE_NONE and stop only from STATE_STARTED, so a
     * view runs once and cannot be restarted after stopping.
     */
    static final int STATE_NONE = 0;
    static final int STATE_STARTED = 1;
    static final int STATE_STOPPED = 2;

    /**
     * First text accepted by setStatusText; shown when the result card appears, or the status line
     * is hidden if it is empty.
     */
    CharSequence pendingText;
	ViewGroup cardContainer;
    ViewGroup rotateView;
    ImageView pulseImage;
    ImageView iconImage;
    ImageView ringImage;
    ImageView dotImage;

    CheckMarkAnimationView checkMark;
    ViewGroup resultContainer;
    TextView statusText;
    ViewGroup adContainer;
    String from;
    Callback callback;
    /**
     * All timed steps are posted here so stop can drop them with one
     * removeCallbacksAndMessages(null); new Handler() binds to the looper of the thread that
     * builds the view.
     */
    Handler handler;
    NativeAd ad;
    /**
     * cardShown and adReady must both be true before showAdOrContent fills the ad slot; whichever
     * is set second triggers it.
     */
    boolean cardShown;
    boolean adReady;
    /**
     * rotateDelayDone and textPending must both be true before the reveal starts; whichever
     * becomes true second starts it, so it runs at most once.
     */
    boolean rotateDelayDone;
    boolean textPending;
    /**
     * Set when ads are off, letting showAdOrContent skip the ad wait and go straight to a content
     * placement.
     */
    boolean noAd;
    int state = STATE_NONE;
    /**
     * Kept so stop can stop the content placement once one was created.
     */
    FastBoostPlacement placement;

    /**
     * Told when the content placement reports it closed.
     */
    AdListener adListener;

    public interface Callback {
        void onFinished();

        void onBackPressed();
    }

    public interface AdListener {
        void onClosed();
    }

    public FastBoostView(Context context) {
        super(context);
        handler = new Handler();
    }

    public synchronized void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Calls after the first are ignored because state has left STATE_NONE. The layout is inflated
     * and wired synchronously; ad loading and the animations proceed asynchronously.
     */
    public final synchronized void start(String from, final CharSequence title, final CharSequence subtitle, Callback callback) {
        if (state == STATE_NONE) {
            state = STATE_STARTED;
            this.from = from;
            this.callback = callback;
            addView(inflate(getContext(), R.layout.bz, null));

			// Clicking this view fades the result container out in 195 ms and then reports
			// onFinished; nothing happens once stopped.
			findViewById(R.id.a5q).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isStopped()) {
                        resultContainer.animate().alpha(0f).setDuration(195).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (FastBoostView.this.callback != null) {
                                    FastBoostView.this.callback.onFinished();
                                }
                            }
                        }).start();
                    }
                }
            });
            cardContainer = (ViewGroup) findViewById(R.id.a5j);
            rotateView = (ViewGroup) findViewById(R.id.a5y);
            pulseImage = (ImageView) findViewById(R.id.a5w);
            iconImage = (ImageView) findViewById(R.id.a5r);
            ringImage = (ImageView) findViewById(R.id.a5u);
            dotImage = (ImageView) findViewById(R.id.a5t);
            checkMark = (CheckMarkAnimationView) findViewById(R.id.a5s);
            resultContainer = (ViewGroup) findViewById(R.id.a5l);
            statusText = (TextView) findViewById(R.id.a5n);
            adContainer = (ViewGroup) findViewById(R.id.a5k);
			TextView textView = (TextView) findViewById(R.id.a5o);
			textView.setText(title);
			textView = (TextView) findViewById(R.id.a5m);
			textView.setText(subtitle);
			FastBoostRegistry registry = FastBoostRegistry.getInstance();
			// An ad is requested only if ads are enabled globally, the registry's "Ad" entry is
			// enabled and FeatureSwitch does not block this view; otherwise noAd is set and the
			// slot later gets content.
			boolean shouldDisplay = AdSupport.isEnabled() && registry.placements.isEnabled("Ad", null);
			Logger.debug("RR_PLACEMENT", "FastBoostPlacement shouldDisplayAd() shouldDisplay = " + shouldDisplay);
            if (shouldDisplay && !FeatureSwitch.isBlocked("FastBoostView")) {
				AdLoader.AdLoadListener listener = new AdLoader.AdLoadListener() {
                    @Override
                    public void onAdsLoaded(List<NativeAd> nativeAds) {
                        // A null or empty result leaves ad null, so showAdOrContent falls back
                        // to content.
                        if (nativeAds != null && !nativeAds.isEmpty()) {
                            // Only the first returned ad is used.
                            ad = nativeAds.get(0);
                        }
                        adReady = true;
                        showAdOrContent();
                    }

                    @Override
                    public void onAdFailed(AdError adError) {
                        // With no ad, showAdOrContent falls back to content once the card is
                        // revealed, or at once if it already is.
                        adReady = true;
                        showAdOrContent();
                    }
                };
                // Ads come from the "PromoteCard" placement; the listener only records readiness,
                // because the ad is not shown until the card is revealed.
                AdLoader loader = AdLoaderFactory.forPlacement("PromoteCard");
                loader.load(listener);
            } else {
                noAd = true;
            }
            Analytics.logEvent("OneTapBoost_Anim_Start", "From", from);
            // post runs the animation setup on the view's message queue after start returns.
            post(new Runnable() {
                @Override
                public void run() {
                    Logger.info("FastBoostView", "startAnimation()");
                    // The card scales and fades to full size over 280 ms; the spin starts only
                    // after that, and not at all if stopped meanwhile.
                    cardContainer.animate().scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(PathInterpolatorCompat.create(0.11f, 0, 0.35f, 1f)).setDuration(280).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!isStopped()) {
                                // -100000 degrees over 20000 ms is about 278 turns, averaging
                                // roughly 14 per second; it reads as continuous spinning and is
                                // cancelled by the reveal or by stop.
                                rotateView.animate().rotation(-100000).setDuration(20000).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                            }
                        }
                    }).start();
                    // Minimum spin time: at 3000 ms the reveal starts if text has already arrived,
                    // otherwise setStatusText starts it when text comes. For example, text at 1 s
                    // reveals at 3 s, and text at 5 s reveals at 5 s.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rotateDelayDone = true;
                            if (textPending) {
                                stopRotateAnimAndStartShowCardAnim();
                            }
                        }
                    }, 3000);
                    // Fallback so the reveal happens without a caller's text: at 12000 ms an empty
                    // text is supplied, which is ignored if text already came and otherwise hides
                    // the status line.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setStatusText("");
                        }
                    }, 12000);
                }
            });
        }
    }

    // Shows the native ad once both the ad and the result card are ready; without an ad, falls back to a content placement.
    private void showAdOrContent() {
        // With ads possible, return until both the load has settled and the card is shown; the
        // load callback and the reveal both call in, so the second one gets through.
        if (!noAd) {
            if (!adReady || !cardShown) {
                return;
            }
            // A released or expired ad is skipped and the content placement below is used instead;
            // a usable ad after stop just returns, showing nothing.
            if (ad != null && !ad.released && !ad.isExpired()) {
                if (state != STATE_STOPPED) {
                    // Each click logs two events tagged with from; for example, from "Home" gives
                    // "Home_FastBoost_AD" and "Home_FastBoost".
                    ad.clickListener = new NativeAd.AdClickListener() {
                        @Override
                        public void onAdClicked() {
                            Analytics.logEvent("Ad_Clicked", "From", from + "_FastBoost_AD");
                            Analytics.logEvent("FastBoost_Ads_Clicked", "From", from + "_FastBoost");
                        }
                    };
                    AdCardView adCardView = new AdCardView(AppContext.getContext());
                    View contentView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.i0, null);
                    adCardView.setContentView(contentView);
                    AcbNativeAdIconView iconView = (AcbNativeAdIconView) contentView.findViewById(R.id.a87);
                    // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving image
                    // memory at the cost of transparency.
                    iconView.setBitmapConfig(Bitmap.Config.RGB_565);
                    adCardView.setAdIconView(iconView);
                    AcbNativeAdPrimaryView coverView = (AcbNativeAdPrimaryView) contentView.findViewById(R.id.a8g);
                    coverView.setBitmapConfig(Bitmap.Config.RGB_565);
                    coverView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
                    adCardView.setAdPrimaryView(coverView);
                    ViewGroup adChoice = (ViewGroup) contentView.findViewById(R.id.ah);
                    adCardView.setAdChoiceView(adChoice);
                    TextView titleView = (TextView) contentView.findViewById(R.id.a8i);
                    adCardView.setAdTitleView(titleView);
                    TextView bodyView = (TextView) contentView.findViewById(R.id.a7x);
                    adCardView.setAdBodyView(bodyView);
                    FlashButton callButton = (FlashButton) contentView.findViewById(R.id.a7y);
                    callButton.setRepeatCount(10);
                    adCardView.setAdActionView(callButton);

                    // Clearing first keeps a single child in the slot.
                    adContainer.removeAllViews();
                    adContainer.addView(adCardView);
                    // The ad is filled after every sub-view is bound to the card and the card is
                    // attached.
                    adCardView.fillNativeAd(ad);
                    Analytics.logEvent("Ad_Viewed", "From", from + "_FastBoost_AD");
                    Analytics.logEvent("FastBoost_Ads_Viewed", "From", from + "_FastBoost");
                }
                return;
            }
        }
        // Content fallback, reached with no ad, a failed or unusable ad, or ads disabled; skipped
        // after stop.
        if (state != STATE_STOPPED) {
			FastBoostRegistry registry = FastBoostRegistry.getInstance();
			Logger.debug("RR_PLACEMENT", "FastBoostPlacement createValidContent()");
			// A null factory from the registry leaves placement null and the slot empty.
			FastBoostFactory factory = registry.placements.get(null);
			FastBoostPlacement placement;
			if (factory == null) {
				Logger.debug("RR_PLACEMENT", "FastBoostPlacement createValidContent() The factory is null, Return!");
				placement = null;
			} else {
				Logger.debug("RR_PLACEMENT", "FastBoostPlacement createValidContent() moduleName = " + factory.getPlacementName());
				placement = factory.createPlacement();
			}
            if (placement != null) {
                // Closing the placement notifies adListener, then fades the result out and reports
                // onFinished, the same as the close click.
                FastBoostPlacementListener listener = new FastBoostPlacementListener() {
                    @Override
                    public String getSource() {
                        return from + "_FastBoost";
                    }

                    @Override
                    public void onClosed(String moduleName) {
                        synchronized (FastBoostView.class) {
                            if (adListener != null) {
                                adListener.onClosed();
                            }
                        }
                        if (!isStopped()) {
                            resultContainer.animate().alpha(0f).setDuration(195).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (callback != null) {
                                        callback.onFinished();
                                    }
                                }
                            }).start();
                        }
                    }
                };
                View placementView = placement.createView(listener);
				// Saved even when createView returns null, so stop can still stop it.
				this.placement = placement;
                if (placementView != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(placementView);
                }
            }
        }
    }

    /**
     * Reveal chain: pulse (160 ms), then the ring shrinks (120 ms) while the dot fades, the check
     * mark draws (240 ms), and the result card is marked shown and the ad slot filled. After about
     * 320 ms the check and icon shrink away (280 ms), and the result scales in (120 ms delay, 400
     * ms). Each stage checks isStopped before running on.
     */
    private void stopRotateAnimAndStartShowCardAnim() {
        Logger.info("FastBoostView", "stopRotateAnimAndStartShowCardAnim()");
        if (!isStopped()) {
            final ValueAnimator checkAnim = ValueAnimator.ofFloat(0, 1);
            checkAnim.setInterpolator(new LinearInterpolator());
            checkAnim.setDuration(120);
            checkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    // The ring goes from scale 1 and alpha 1 to scale 0.5 and alpha 0; at fraction
                    // 0.5 it is at scale 0.75 and alpha 0.5.
                    ringImage.setScaleX(1 - 0.5f * fraction);
                    ringImage.setScaleY(1 - 0.5f * fraction);
                    ringImage.setAlpha(1 - fraction);
                }
            });
            checkAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isStopped()) {
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                        valueAnimator.setDuration(240);
                        valueAnimator.setInterpolator(PathInterpolatorCompat.create(0.4f, 0, 0.2f, 1f));
                        valueAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                checkMark.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (!isStopped()) {
                                    // Posted to the handler so the next stage runs outside the
                                    // animator callback and is removed by stop if still queued.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isStopped()) {
                                                // Starts at 1.2 so the later animation can scale it
                                                // down to 1.
                                                resultContainer.setScaleX(1.2f);
                                                resultContainer.setScaleY(1.2f);
                                                cardShown = true;
                                                showAdOrContent();
                                                // An empty or null text hides the status line
                                                // instead of showing a blank.
                                                if (!TextUtils.isEmpty(pendingText)) {
                                                    statusText.setText(pendingText);
                                                } else {
                                                    statusText.setVisibility(GONE);
                                                }
                                                // start is read just before posting, so the elapsed
                                                // term is near zero and the delay is about 320 ms;
                                                // Math.max keeps it from going negative.
                                                final long start = System.currentTimeMillis();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isStopped()) {
                                                            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
                                                            valueAnimator.setInterpolator(PathInterpolatorCompat.create(0.61f, 0, 0.83f, 1f));
                                                            valueAnimator.setDuration(280);
                                                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                                @Override
                                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                                    float fraction = (float) animation.getAnimatedValue();
                                                                    // The check mark and icon shrink and fade together
                                                                    // from 1 to 0.
                                                                    checkMark.setAlpha(fraction);
                                                                    checkMark.setScaleX(fraction);
                                                                    checkMark.setScaleY(fraction);
                                                                    iconImage.setAlpha(fraction);
                                                                    iconImage.setScaleX(fraction);
                                                                    iconImage.setScaleY(fraction);
                                                                }
                                                            });
                                                            valueAnimator.addListener(new AnimatorListenerAdapter() {
                                                                @Override
                                                                public void onAnimationEnd(Animator animation) {
                                                                    if (!isStopped()) {
                                                                        resultContainer.animate().scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(PathInterpolatorCompat.create(0.12f, 0, 0.35f, 1f)).setDuration(400).setStartDelay(120).setListener(new AnimatorListenerAdapter() {
                                                                            @Override
                                                                            public void onAnimationEnd(Animator animation) {
                                                                                // The spinning card is hidden only after the result
                                                                                // card has finished scaling in.
                                                                                cardContainer.setVisibility(View.GONE);
                                                                            }
                                                                        }).start();
                                                                    }
                                                                }
                                                            });
                                                            valueAnimator.start();
                                                        }
                                                    }
                                                }, Math.max(0, 320 - (System.currentTimeMillis() - start)));
                                                Analytics.logEvent("PromoteCardViewed", "from", from);
                                                Analytics.logEvent("OneTapBoost_Card_Viewed", "From", from);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float fraction = (float) animation.getAnimatedValue();
                                checkMark.setProgress(fraction);
                            }
                        });
                        valueAnimator.start();
                    }
                }
            });
            ValueAnimator pulseAnim = ValueAnimator.ofFloat(0, 1);
            pulseAnim.setInterpolator(new LinearInterpolator());
            pulseAnim.setDuration(160);
            pulseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    // The pulse grows to 1.1 times its size while fading to transparent.
                    pulseImage.setScaleX(1 + 0.1f * fraction);
                    pulseImage.setScaleY(1 + 0.1f * fraction);
                    pulseImage.setAlpha(1 - fraction);
                }
            });
            pulseAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isStopped()) {
                        // Cancels the card's scale-in if it is still running and halts the spin
                        // where it is.
                        cardContainer.animate().cancel();
                        rotateView.animate().cancel();
                        // The dot fades in 120 ms alongside the ring animation started next.
                        dotImage.animate().scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(120).start();
                        checkAnim.start();
                    }
                }
            });
            pulseAnim.start();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back and menu both report onBackPressed, once per press on key up, and the event still
        // goes on to super.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                if (callback != null && event.getAction() == KeyEvent.ACTION_UP) {
                    callback.onBackPressed();
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public final synchronized boolean isStopped() {
        // STATE_NONE counts as stopped, so callbacks arriving before start do nothing.
        return state == STATE_NONE || state == STATE_STOPPED;
    }

    public final void setStatusText(final CharSequence text) {
        // Handled on the handler's thread; only the first text while running is kept, and it
        // starts the reveal if the 3 s spin is already over.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!textPending && !isStopped()) {
                    textPending = true;
                    pendingText = text;
                    if (rotateDelayDone) {
                        stopRotateAnimAndStartShowCardAnim();
                    }
                }
            }
        });
    }

    public final synchronized void stop() {
        // Only a started view is stopped. Pending timers and posted stages are removed, the spin
        // is cancelled, the ad is detached and any placement is stopped; animators already running
        // keep going, but their callbacks check isStopped.
        if (state == STATE_STARTED) {
            state = STATE_STOPPED;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (rotateView != null) {
                rotateView.animate().cancel();
            }
            if (ad != null) {
                ad.detach();
            }
            if (placement != null) {
                placement.stop();
            }
        }
    }
}
