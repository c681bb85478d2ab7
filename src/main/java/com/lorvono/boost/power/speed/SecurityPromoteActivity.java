/*
 * Shows a full-screen prompt that urges the user to run a security scan and, after a configurable
 * delay, reveals a native ad. onCreate picks the illustration from remote config, fills the title
 * and subtitle from the stored warning and danger counts, and wires the exit, scan and close
 * buttons. It also starts two independent signals, the ad load callback and a delayed timer, and
 * showAdIfReady proceeds only once both have fired, optionally growing the card with an animation
 * before attaching and loading the ad view. While started, the screen closes itself on the system
 * close-dialogs broadcast, and leaving with back takes two presses.
 */
package com.lorvono.boost.power.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SecurityPromoteActivity extends ThemedActivity {

    /**
     * delayPassed and adReady are the two gates for showAdIfReady, and whichever is set second
     * triggers the ad display.
     */
    boolean delayPassed;
    boolean adReady;
    /**
     * Armed by the first back press so that the second press finishes the activity.
     */
    private boolean exitPending;
    private NativeAdHolder adView;
    private ValueAnimator animator;
    private BroadcastReceiver closeReceiver;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.be);

        EventLogger.logEvent("", "security_promote_viewed");
        EventLogger.logEvent("", "promote_viewed_sum");
        int illuResId;
        // The remote value is a double cast to int, so 2.7 selects case 2; the default is 1, and
        // any value outside 1 to 3 falls back to the first illustration.
        switch ((int) RemoteConfig.getDouble("", "illustration_type", 1)) {
            case 1:
                illuResId = R.drawable.ea;
                break;
            case 2:
                illuResId = R.drawable.eb;
                break;
            case 3:
                illuResId = R.drawable.ec;
                break;
            default:
                illuResId = R.drawable.ea;
        }
        ((ImageView) findViewById(R.id.yi)).setImageResource(illuResId);

        TextView title = (TextView) findViewById(R.id.ali);
        TextView subtitle = (TextView) findViewById(R.id.l4);
        final boolean hasScanned = ScanRecord.hasScanned(AppContext.getContext());
        int warningCount = ScanRecord.getWarningCount(AppContext.getContext());
        int dangerCount = ScanRecord.getDangerCount(AppContext.getContext());
        // With no warnings or dangers and a previous scan, neither branch runs and the layout's
        // own title and subtitle stay.
        if ((warningCount > 0) || (dangerCount > 0)) {
            title.setText(R.string.a_5);
            String text = null;
            if ((dangerCount > 0) || (warningCount > 0)) {
                // Subtitle by counts: 0 dangers and 1 warning uses a fixed string, while 0 dangers
                // and 3 warnings formats 3; 2 dangers and 0 warnings formats 2; 1 danger with 1
                // warning is fixed, and 1 danger with 4 warnings formats 4; 3 dangers with 1
                // warning formats 3; 2 dangers with 5 warnings formats both numbers.
                if (dangerCount <= 0) {
                    if (warningCount == 1) {
                        text = getString(R.string.zw);
                    } else {
                        text = getString(R.string.zx, warningCount);
                    }
                } else if (warningCount <= 0) {
                    if (dangerCount == 1) {
                        text = getString(R.string.zy);
                    } else {
                        text = getString(R.string.a01, dangerCount);
                    }
                } else if (dangerCount == 1) {
                    if (warningCount == 1) {
                        text = getString(R.string.zz);
                    } else {
                        text = getString(R.string.a00, warningCount);
                    }
                } else if (warningCount == 1) {
                    text = getString(R.string.a02, dangerCount);
                } else {
                    text = getString(R.string.a03, dangerCount, warningCount);
                }
            }
            if (!TextUtils.isEmpty(text)) {
                subtitle.setText(text);
            }
        } else if (!hasScanned) {
            title.setText(R.string.a05);
            subtitle.setText(R.string.a04);
        }

        findViewById(R.id.hy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.logEvent("MainBackLauncher_PromoteContent_Exit_Clicked", "WhichContent", "security");
                finish();
                overridePendingTransition(0, 0);
                // After finishing, signals a change on this content URI so any observer registered
                // for it can react to the exit.
                getContentResolver().notifyChange(Uri.parse("content://com.lorvono.boost.power.speedMainActivity/close"), null);
            }
        });
        findViewById(R.id.a5i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasScanned was captured when the screen was created, so the Yes/No tag reflects
                // the state at that point.
                ActivityLauncher.launchScan(SecurityPromoteActivity.this);
                EventReporter.logEvent("Alert_Security_Recommend_Clicked", "IfScan", hasScanned ? "Yes" : "No");
                EventLogger.logEvent("", "security_promote_clicked");
                finish();
                overridePendingTransition(0, 0);
            }
        });
        EventReporter.logEvent("Alert_Security_Recommend_Viewed", "IfScan", hasScanned ? "Yes" : "No");

        findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // onAdLoaded opens the adReady gate; a failure leaves it closed, so the ad container is
        // never shown.
        adView = new NativeAdHolder(this, "MainAlert");
        adView.setAdStateListener(new NativeAdHolder.AdStateListener() {
            @Override
            public void onAdLoaded(NativeAdHolder adHolder) {
                adReady = true;
                showAdIfReady();
            }

            @Override
            public void onAdFailed(NativeAdHolder adHolder, AdError error) {
            }
        });

        // The default wait is 1 second (1000 ms), and a remote value of 0.5 waits 500 ms before
        // opening the delayPassed gate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayPassed = true;
                showAdIfReady();
            }
        }, (long) (RemoteConfig.getDouble("", "animation_waiting_time", 1) * 1000));

        // Created here but registered only between onStart and onStop, so it can finish the screen
        // only while the screen is started.
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        CacheWarmer.warm();
    }

    // Shows the ad only once both the waiting delay has passed and the ad has loaded.
    synchronized void showAdIfReady() {
        // Both the timer and the load callback call this, and since either may arrive first, only
        // the later call gets past this check.
        if (delayPassed && adReady) {
            if (RemoteConfig.getBoolean("", "whether_ad_load_animation", false)) {
                final View cardView = findViewById(R.id.and);
                int originHeight = cardView.getHeight();
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();

                // The ad container is made visible before the animation so the card grows around
                // it; the end height adds two dimension resources to the current height.
                final View container = findViewById(R.id.lh);
                container.setVisibility(View.VISIBLE);
                int endHeight = (int) (originHeight
                        + getResources().getDimension(R.dimen.fb) + getResources().getDimension(R.dimen.fc));
                animator = ValueAnimator.ofInt(originHeight, endHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the animated height back into the same layout params
                        // object and reapplies it.
                        layoutParams.height = (int) animation.getAnimatedValue();
                        cardView.setLayoutParams(layoutParams);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The ad is attached only after the height animation has finished.
                        loadAd();
                    }
                });
                animator.setDuration(300);
                animator.start();
            } else {
                findViewById(R.id.lh).setVisibility(View.VISIBLE);
                loadAd();
            }
        }
    }

    void loadAd() {
        adView.setAutoSwitchAd(0);
        adView.setBackgroundResource(R.drawable.b6);
        adView.setExpressAdViewListener(new NativeAdHolder.ExpressAdListener() {
            @Override
            public void onAdViewed() {
                EventReporter.logEvent("MainBackLauncher_PromoteContentAD_Viewed", "WhichContent", "security");
                EventLogger.logEvent("", "promote_ad_viewed");
            }

            @Override
            public void onAdClicked() {
                EventReporter.logEvent("MainBackLauncher_PromoteContentAD_Clicked", "WhichContent", "security");
            }
        });

        FrameLayout adContainer = (FrameLayout) findViewById(R.id.l6);
        // Clearing the container first keeps adView from being added a second time, since a view
        // can have only one parent.
        adContainer.removeAllViews();
        adContainer.addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        adView.load();
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            Animation animation = AnimationUtils.loadAnimation(SecurityPromoteActivity.this, R.anim.t);
            findViewById(R.id.and).startAnimation(animation);
            exitPending = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop so each registration is paired with one
        // removal across restarts.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(closeReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed runnable so showAdIfReady is not called after destruction;
        // removing the animator listeners likewise stops onAnimationEnd from calling loadAd.
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.removeAllListeners();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public int getCurrentTheme() {
        return R.style.je;
    }
}
