/*
 * Shows a game-boost screen with a three-column grid of saved games, a boost animation driven by a
 * memory scan, a home-screen shortcut built from game icons, and an optional native ad. onCreate
 * looks up the views, builds the animator sets and attaches the listeners; onStart reloads the
 * grid from storage and, after 700 ms, plays the entry animation. When the clean view reports that
 * its animation has ended, one of the finish sets runs, and its end fades the primary text out and
 * the secondary text in. The field pageState is shared by the toolbar button, the back key, the
 * scroll listener and the adapter: 1 is the normal list, and 2 is an edit mode entered by a long
 * press, where taps toggle a selection and the add and remove buttons show. The adapter's appItems
 * and selectedPackages are also changed directly by the activity, which calls notifyDataSetChanged
 * after each change so the grid is rebound.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.app.ActionBar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ihs.device.clean.memory.HSAppMemory;
import com.ihs.device.common.HSAppInfo;
import com.bridazo.test.module.gameboost.GameBoostPopActivity;
import com.bridazo.test.module.gameboost.view.GameBoostCleanBackgroundView;
import com.bridazo.test.module.gameboost.view.GameBoostCleanView;
import com.bridazo.test.module.gameboost.view.GameBoostFloatBallView;
import com.bridazo.test.view.DetectScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.vallara.ads.base.ContainerView.AcbNativeAdIconView;

/**
 * Most state lives in fields because the listeners and animator callbacks set up in onCreate read
 * and change it long after onCreate returns.
 */
public class GameBoostActivity extends ThemedActivity {
    private ActionBar actionBar;
    private View topBackground;
    private View topBackgroundOverlay;
    private View headerView;
    private GameBoostFloatBallView floatBallView;
    private GameBoostCleanView cleanView;
    private ViewGroup nativeAdContainer;
    private ViewGroup expressAdContainer;
    private TextView statusText;
    /**
     * Built once in onCreate to target GameBoostPopActivity; the same instance is passed to the
     * has, remove and create shortcut calls, so they all refer to one shortcut.
     */
    Intent shortcutIntent;
    Handler handler = new Handler();
    AppListAdapter adapter;
    private View shortcutButton;
    private AdLoader adLoader;
    private DfpExpressAd expressAd;
    /**
     * Set only when the secondary text starts fading in; until then it stays null, and the launch
     * toast falls back to "30%".
     */
    String boostPercent;
    /**
     * Holds every native ad list that is received, not only the ad on display, so onDestroy can
     * release all of them.
     */
    private List<NativeAd> adList = new ArrayList();
    /**
     * The last scroll offset, kept so restoreNormalMode can recompute the header alpha without a
     * new scroll event.
     */
    private int scrollY;
    TextView primaryText;
    TextView secondaryText;
    TextView emptyText;
    private View removeButton;
    private View addButton;
    private GameSelectorDialog gameSelector;
    /**
     * Counts shortcut taps for this activity instance only; the running count is sent with each
     * analytics event.
     */
    private int shortcutClickCount = 0;

    /**
     * The composed shortcut icon. refreshShortcutIcon recycles the old one before it replaces it;
     * while it is null, both the shortcut button and the automatic shortcut step skip creation.
     */
    Bitmap shortcutBitmap;

    private AppCompatImageView rotatingIcon;
    private GameBoostCleanBackgroundView cleanBackgroundView;
    private AppCompatImageView checkIcon;
    private AppCompatImageView iconLower;
    private AppCompatImageView glowIcon;
    private AppCompatImageView shortcutIconView;

    /**
     * False while edit mode is on and changed together with pageState; the clean view's click
     * handler reads it to ignore boost taps during editing.
     */
    private boolean normalMode = true;
    /**
     * 1 means the normal list and 2 means edit mode; the back handlers treat any other value like
     * 1 and finish.
     */
    private int pageState = 1;
    /**
     * Entry animation started by the delayed runnable in onStart; it holds the rotation and
     * lower-icon fade that boostStartAnimator leaves out.
     */
    private AnimatorSet startAnimator = new AnimatorSet();
    /**
     * Started when the clean animation ends after the onStart delay has passed; it holds the same
     * child animators as deferredFinishAnimator.
     */
    AnimatorSet finishAnimator = new AnimatorSet();
    private AnimatorSet boostStartAnimator = new AnimatorSet();
    AnimatorSet deferredFinishAnimator = new AnimatorSet();
    /**
     * Slides the primary text out; the animations are added to it in onScanned and it is started
     * when fadeinCheckIcon ends.
     */
    AnimationSet fadeOutAnimation = new AnimationSet(true);

    /**
     * Slides the secondary text in; it is filled in onScanned and started from the end of
     * fadeOutAnimation.
     */
    AnimationSet fadeInAnimation = new AnimationSet(true);
    /**
     * Set to true by the 700 ms runnable in onStart and back to false when the check icon finishes
     * fading in; it selects which finish set the clean-view callback starts.
     */
    boolean delayPassed;
    /**
     * True from the start of the check-icon fade-out until the check icon fades back in; while it
     * is true, boost taps only log and the delayed entry animation is skipped.
     */
    boolean boosting;
    Animator cleanAnimator;
    Animator floatBallAnimator;

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the window background set to null, the inflated layout alone paints the screen.
        setContentView(R.layout.b7);
        getWindow().setBackgroundDrawable(null);

        Toolbar actionBarToolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(actionBarToolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.ny);
        }
        // The navigation arrow behaves like the back key: in edit mode it returns to the normal
        // list, and otherwise it closes the activity.
        actionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                switch (pageState) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        restoreNormalMode();
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });

        topBackground = findViewById(R.id.vj);
        topBackgroundOverlay = findViewById(R.id.vk);
        // Both header layers start fully transparent and become visible only through
        // updateHeaderAlpha or edit mode.
        topBackground.setAlpha(0);
        topBackgroundOverlay.setAlpha(0);

        nativeAdContainer = findViewById(R.id.bk);
        nativeAdContainer.setVisibility(View.GONE);
        expressAdContainer = findViewById(R.id.bj);
        expressAdContainer.setVisibility(View.GONE);
        // The ad request is made only when this config lookup returns true; otherwise both ad
        // containers stay GONE.
        if (ConfigManager.getBoolean(true, "Application", "Modules", "GameBooster",
                "EnableAdsInApp")) {
            loadAd();
        }

        // The adapter is created before the initial scan task below, because that task's
        // onPostExecute fills it.
        adapter = new AppListAdapter();

        headerView = findViewById(R.id.vh);
        ((DetectScrollView) findViewById(R.id.v2)).setOnScrollChangedListener(new DetectScrollView.ScrollChangedListener() {
            @Override
            public final void onScrollChanged(int y) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerView.getLayoutParams();
                // Parallax effect: the header moves up by one third of the scroll distance.
                // Integer division truncates toward zero, so y=10 gives -10/3 = -3 and y=90 gives
                // -30.
                layoutParams.topMargin = -1 * y / 3;
                headerView.setLayoutParams(layoutParams);
                scrollY = y;
                // In edit mode the long-press handler forces the header fully opaque, so scrolling
                // must not change its alpha there.
                if (pageState != 2) {
                    updateHeaderAlpha(y);
                }
            }
        });

        RecyclerView listActiveGameRecyclerView = (RecyclerView) findViewById(R.id.vb);
        listActiveGameRecyclerView.setAdapter(adapter);
        listActiveGameRecyclerView.setHasFixedSize(true);
        // Three columns with vertical scrolling turned off, so the outer DetectScrollView does all
        // the scrolling and the grid lays out every tile.
        listActiveGameRecyclerView.setLayoutManager(new GridLayoutManager(GameBoostActivity.this, 3) {
            @Override
            public final boolean canScrollVertically() {
                return false;
            }
        });
        listActiveGameRecyclerView.setFocusable(false);

        // When the screen is opened from a notification, the click is logged, and the notification
        // text is recorded only if it is non-empty.
        if (getIntent().getBooleanExtra("INTENT_EXTRA_IS_FROM_NOTIFICATION_SYSTEM", false)) {
            String notificationContent = getIntent().getStringExtra("INTENT_EXTRA_FROM_NOTIFICATION_SYSTEM_CONTENT");
            Analytics.logEvent("GameBoost_Notification_Clicked");
            if (!TextUtils.isEmpty(notificationContent)) {
                GameBoostManager.recordNotificationClick(notificationContent);
            }
        }

        // The empty branch means that the initial game scan runs only when AdSupport.isEnabled()
        // and needsInitialScan() are both true.
        if (!AdSupport.isEnabled() || !GameBoostManager.needsInitialScan()) {
        } else {
            new AsyncTask<Void,Integer,ArrayList<String>>() {
                @Override
                protected final void onPreExecute() {
                }

                @Override
                protected final ArrayList<String> doInBackground(Void... params) {
                    // Runs on the thread-pool executor and returns the package names of installed
                    // apps that filterGames keeps.
                    return AppInfoLoader.filterGames(InstalledAppRepository.INSTANCE.getInstalledApps());
                }

                @Override
                protected final void onPostExecute(ArrayList<String> result) {
                    // On the UI thread, a package becomes a tile only if both its icon and its
                    // label resolve; each new item starts with boostCount 0 and addedTime set to
                    // now.
                    List<AppItem> items = new ArrayList<>();
                    for (String packageName : result) {
                        Drawable appIcon = AppIconLoader.loadIcon(packageName);
                        String appName = InstalledAppRepository.INSTANCE.getLabel(packageName);
                        if (appIcon != null && appName != null) {
                            items.add(new AppItem(packageName, 0, System.currentTimeMillis(), appName));
                        }
                    }
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    // Only the kept packages are saved, so a package whose icon or label failed
                    // never reaches storage.
                    ArrayList<String> pkgList = new ArrayList<>();
                    Iterator<AppItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        pkgList.add((iterator.next()).packageName);
                    }
                    GameBoostManager.saveGames(pkgList);
                    // Marks the scan as done; later calls to needsInitialScan decide whether this
                    // task runs again.
                    GameBoostManager.finishInitialScan();
                    // Called after setItems so the composed icon reflects the games that were just
                    // found.
                    refreshShortcutIcon();

                    // When at least one game was found and an icon could be composed, the shortcut
                    // is created after a one-second delay and a toast confirms it.
                    if (adapter.getItems().size() > 0 && shortcutBitmap != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                BoostTaskManager.createShortcut(AppContext.getContext(), shortcutIntent, shortcutBitmap,
                                        getString(R.string.nu));
                                ToastHelper.makeText(AppContext.getContext(), R.string.nq, Toast.LENGTH_SHORT).show();
                            }
                        }, 1000L);
                    }
                    Analytics.logEvent("GameBoost_MainPage_Viewed", "Amount", String.valueOf(items.size()));
                }
            }.executeOnExecutor(ThreadPools.getInstance().executor, new Void[0]);
        }

        shortcutIconView = findViewById(R.id.ve);
        shortcutButton = findViewById(R.id.v0);
        statusText = findViewById(R.id.v1);

        cleanView = findViewById(R.id.uy);
        floatBallView = findViewById(R.id.v4);
        checkIcon = findViewById(R.id.v8);
        rotatingIcon = findViewById(R.id.v9);
        iconLower = findViewById(R.id.vd);
        glowIcon = findViewById(R.id.v3);
        glowIcon.setAlpha(0.0F);
        cleanBackgroundView = findViewById(R.id.uz);
        cleanBackgroundView.setLayerType(AppCompatImageView.LAYER_TYPE_SOFTWARE, null);
        primaryText = findViewById(R.id.uw);
        secondaryText = findViewById(R.id.uv);
        emptyText = findViewById(R.id.v7);
        addButton = findViewById(R.id.vl);
        removeButton = findViewById(R.id.vc);
        MemoryScanner.instance.get().scan(AdRequestFactory.create(false));
        // This listener uses only the final result; onStarted, onProgress and onError do nothing.
        MemoryScanner.instance.get().scan(new MemoryScanner.ScanListener() {
            @Override
            public final void onStarted() {
            }

            @Override
            public final void onProgress(int progress, int total, HSAppMemory appMemory) {
            }

            @Override
            public final void onScanned(List<HSAppMemory> memoryScanResult, long totalMemory) {
                MemoryInfo.refresh();

                // The scan result goes to the clean view, which drives the cleaning animation that
                // cleanAnimator plays later.
                cleanView.setHsAppMemories(memoryScanResult);

                // The primary text fades from 1 to 0 over 200 ms, with fillAfter keeping it
                // hidden. When it ends, the empty text is shown if getItemCount is at most 1 (only
                // the add tile), and otherwise the secondary text slides in.
                AlphaAnimation hidePrimaryText = new AlphaAnimation(1, 0);
                hidePrimaryText.setDuration(200);
                hidePrimaryText.setFillAfter(true);
                hidePrimaryText.setAnimationListener(new Animation.AnimationListener() {
                    public final void onAnimationStart(Animation animation) {
                    }

                    public final void onAnimationEnd(Animation animation) {
                        primaryText.setVisibility(View.INVISIBLE);

                        if (adapter.getItemCount() <= 1) {
                            emptyText.setVisibility(View.VISIBLE);
                            secondaryText.setVisibility(View.INVISIBLE);
                        } else {
                            secondaryText.startAnimation(fadeInAnimation);
                        }
                    }

                    public final void onAnimationRepeat(Animation animation) {
                    }
                });

                // Together with the fade, this shifts the primary text 8 px to the left over the
                // same 200 ms.
                TranslateAnimation translateOutLeft = new TranslateAnimation(0, -8, 0, 0);
                translateOutLeft.setDuration(200);

                // The animations are appended to the shared fields here, which is why the sets
                // stay empty until the first scan result arrives.
                fadeOutAnimation.addAnimation(hidePrimaryText);
                fadeOutAnimation.addAnimation(translateOutLeft);

                AlphaAnimation showSecondaryText = new AlphaAnimation(0, 1);
                showSecondaryText.setDuration(200);
                showSecondaryText.setFillAfter(true);
                showSecondaryText.setAnimationListener(new Animation.AnimationListener() {
                    // nextInt(10) gives 0 to 9, and the multiply and divide by 10 leave that value
                    // unchanged, so 3 becomes (int)28.0 and the text reads "28%".
                    public final void onAnimationStart(Animation animation) {
                        // A random boost figure between 25% and 34%
                        boostPercent = (int) (25.0F + new Random().nextInt(10) * 10.0F / 10.0F) + "%";
                        secondaryText.setVisibility(View.VISIBLE);
                        secondaryText.setText(getResources().getString(R.string.nn, boostPercent));
                    }

                    public final void onAnimationEnd(Animation animation) {
                    }

                    public final void onAnimationRepeat(Animation animation) {
                    }
                });

                // This mirrors translateOutLeft: the secondary text enters from 8 px to the right
                // while it fades in.
                TranslateAnimation translateInRight = new TranslateAnimation(8, 0, 0, 0);
                translateInRight.setDuration(200);

                fadeInAnimation.addAnimation(showSecondaryText);
                fadeInAnimation.addAnimation(translateInRight);

                // A boost is recorded each time scan results arrive, in addition to the boost
                // recorded when the ball is tapped.
                BoostTaskManager.recordBoost();
            }

            @Override
            public final void onError(int errorCode, String errorMessage) {
            }
        });
        // If the onStart delay has already passed, finishAnimator runs; otherwise
        // deferredFinishAnimator runs. Both contain the same animators, so the visible result is
        // the same either way.
        cleanView.setCleanAnimationListener(new GameBoostCleanView.CleanAnimationListener() {
            @Override
            public final void onCleanAnimationEnd() {
                if (delayPassed) {
                    finishAnimator.start();
                } else {
                    deferredFinishAnimator.start();
                }
            }
        });
        cleanAnimator = cleanView.getCleanAnimator();
        floatBallAnimator = floatBallView.getFloatBallAnimator();
        // nextInt(10) gives k from 0 to 9, so the start angle is -30*k/10 - 190, from -190 down to
        // -217. For k=5 it starts at -205, and rotateIconAnim turns it to -145.
        final float lastRotation = -30f * (new Random()).nextInt(10) / 10f + -190f;
        rotatingIcon.setRotation(lastRotation);
        ObjectAnimator rotateIconAnim = ObjectAnimator.ofFloat(rotatingIcon, "rotation", new float[]{lastRotation + 60.0f});
        rotateIconAnim.setDuration(300L);
        // Despite its name, this fades the rotating icon out, from 1 to 0, over 300 ms.
        ObjectAnimator fadeInRatotatingIcon = ObjectAnimator.ofFloat(rotatingIcon, "alpha", new float[]{1f, 0f});
        fadeInRatotatingIcon.setDuration(300L);
        ObjectAnimator fadeOutLowerIcon = ObjectAnimator.ofFloat(iconLower, "alpha", new float[]{1f, 0f});
        fadeOutLowerIcon.setDuration(300L);
        ObjectAnimator fadeoutCheckIcon = ObjectAnimator.ofFloat(checkIcon, "alpha", new float[]{1f, 0f});
        fadeoutCheckIcon.setDuration(300);
        // This check-icon fade-out links the two phases: its start marks the screen as boosting,
        // and its end plays the clean and float-ball animators together.
        fadeoutCheckIcon.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                boosting = true;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                AnimatorSet enterAnimation = new AnimatorSet();
                enterAnimation.playTogether(cleanAnimator, floatBallAnimator);
                enterAnimation.start();
            }
        });
        Animator showInnerBackground = cleanBackgroundView.getShadowVisibleAnimator();
        // startAnimator is the full entry set. boostStartAnimator reuses three of the same
        // animator objects but leaves out the rotation and the lower-icon fade, so a boost tap
        // does not spin or hide the lower icon.
        startAnimator.playTogether(new Animator[]{rotateIconAnim, fadeInRatotatingIcon, fadeOutLowerIcon, fadeoutCheckIcon, showInnerBackground});
        boostStartAnimator.playTogether(new Animator[]{fadeInRatotatingIcon, fadeoutCheckIcon, showInnerBackground});
        // The return angle is -30*k/10 for k from 0 to 9. For k=5 it is -15, so the icon turns
        // from -75 to -15 over 600 ms while it fades back in.
        float nextRotation = -30f * (new Random()).nextInt(10) / 10f;
        ObjectAnimator rotateBackToNormalAnim = ObjectAnimator.ofFloat(rotatingIcon, "rotation", new float[]{nextRotation - 60f, nextRotation});
        rotateBackToNormalAnim.setDuration(600L);
        ObjectAnimator fadeInRotatingIconAnim = ObjectAnimator.ofFloat(rotatingIcon, "alpha", new float[]{0f, 1f});
        fadeInRotatingIconAnim.setDuration(500L);
        ObjectAnimator glowInAnimator = ObjectAnimator.ofFloat(glowIcon, "alpha", new float[]{0f, 1f});
        glowInAnimator.setDuration(500L);
        ObjectAnimator fadeinCheckIcon = ObjectAnimator.ofFloat(checkIcon, "alpha", new float[]{0f, 1f});
        fadeinCheckIcon.setDuration(500L);
        // When the check icon has faded back in, the text swap starts, boosting is cleared, and
        // delayPassed is reset so the next finish goes through deferredFinishAnimator until the
        // flag is set again.
        fadeinCheckIcon.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                primaryText.startAnimation(fadeOutAnimation);
                boosting = false;
                if (delayPassed) {
                    delayPassed = false;
                }
            }
        });
        Animator hideInnerBackground = cleanBackgroundView.getShadowInvisibleAnimator();
        finishAnimator.playTogether(new Animator[]{rotateBackToNormalAnim, fadeInRotatingIconAnim, glowInAnimator, fadeinCheckIcon, hideInnerBackground});
        deferredFinishAnimator.playTogether(new Animator[]{rotateBackToNormalAnim, fadeInRotatingIconAnim, glowInAnimator, fadeinCheckIcon, hideInnerBackground});

        // The selection is copied into a HashSet first, so repeated package names become one
        // HSAppInfo in the dialog.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                List<HSAppInfo> appInfos = new ArrayList<>();
                Iterator<String> it = new HashSet<>(adapter.selectedPackages).iterator();
                while (it.hasNext()) {
                    appInfos.add(new HSAppInfo(it.next()));
                }
                gameSelector = new GameSelectorDialog(GameBoostActivity.this, appInfos, new GameSelectorDialog.GameSelectListener() {
                    @Override
                    public final void onGameSelected(HSAppInfo selectedApp) {
                        String packageName = selectedApp.getPackageName();
                        AppItem removedItem = null;
                        // The dialog's pick is matched case-insensitively against the loaded
                        // items. If nothing matches, removedItem stays null and
                        // ArrayList.remove(null) removes nothing unless the list holds a null.
                        for (AppItem item : GameBoostActivity.this.adapter.appItems) {
                            if (TextUtils.equals(packageName.toLowerCase(), item.packageName.toLowerCase())) {
                                removedItem = item;
                                break;
                            }
                        }
                        GameBoostActivity.this.adapter.appItems.remove(removedItem);
                        GameBoostManager.removeGame(packageName);
                        adapter.notifyDataSetChanged();
                        // After the game is removed from storage, refreshAppList reloads and
                        // re-sorts the grid from storage, then the icon is rebuilt and edit mode
                        // ends.
                        refreshAppList();
                        refreshShortcutIcon();
                        restoreNormalMode();
                    }
                });
                gameSelector.showDialog();
            }
        });
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Edit mode ends first, then the selected tiles are removed from the adapter and
                // from storage, and the selection is cleared so nothing carries over.
                restoreNormalMode();
                GameBoostActivity.this.adapter.removeSelectedItems();
                GameBoostManager.removeGames(adapter.selectedPackages);
                adapter.selectedPackages.clear();
                adapter.notifyDataSetChanged();
                refreshAppList();
                refreshShortcutIcon();
            }
        });

        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // In edit mode and during a running boost a tap is only logged. Otherwise a boost
                // starts unless one was recorded recently, in which case a toast is shown instead.
                if (!normalMode) {
                    Analytics.logEvent("GameBoost_MainPage_BoostBall_Clicked", "Type", "EditState");
                } else if (boosting) {
                    Analytics.logEvent("GameBoost_MainPage_BoostBall_Clicked", "Type", "Boosting");
                } else {
                    if (!BoostTaskManager.isBoostedRecently()) {
                        // getItemCount counts the add tile too, so a count of at most 1 means
                        // there are no games, and the empty text replaces the boost.
                        if (adapter.getItemCount() <= 1) {
                            primaryText.setVisibility(View.INVISIBLE);
                            secondaryText.setVisibility(View.INVISIBLE);
                            emptyText.setVisibility(View.VISIBLE);
                            return;
                        }
                        primaryText.setVisibility(View.VISIBLE);
                        secondaryText.setVisibility(View.INVISIBLE);
                        emptyText.setVisibility(View.INVISIBLE);
                        // The glow is reset before the boost plays, because finishAnimator fades
                        // it from 0 to 1 again.
                        glowIcon.setAlpha(0.0f);
                        boostStartAnimator.start();
                        BoostTaskManager.recordBoost();
                        Analytics.logEvent("GameBoost_MainPage_BoostBall_Clicked", "Type", "Boosted");
                        return;
                    }
                    ToastHelper.makeText(getApplicationContext(), R.string.o0, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This repeats the lookup from earlier in onCreate with the same id, so the field points
        // to the same view.
        shortcutIconView = findViewById(R.id.ve);
        // A MAIN-action intent aimed at GameBoostPopActivity; the same object identifies the
        // shortcut whenever it is checked, removed or created.
        shortcutIntent = new Intent("android.intent.action.MAIN");
        shortcutIntent.setClass(AppContext.getContext(), GameBoostPopActivity.class);
        shortcutButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Logger.debug("GameBoostLog",
                        "createShortcutView.onClick() shortCutBitmap = " + shortcutBitmap);

                shortcutClickCount++;
                Analytics.logEvent("GameBoost_MainPage_CreateFolder_Clicked", "Times",
                        String.valueOf(shortcutClickCount));

                // When no icon could be composed, the tap is only counted and logged. Otherwise an
                // existing shortcut with the same name and intent is removed before it is created
                // again with the current bitmap.
                if (shortcutBitmap != null) {
                    String shortcutName = getString(R.string.nu);
                    if (BoostTaskManager.hasShortcut(AppContext.getContext(), shortcutName, shortcutIntent)) {
                        Logger.debug("GameBoostLog",
                                "createShortcutView.onClick() The shortCut is exist!");
                        BoostTaskManager.removeShortcut(shortcutIntent, shortcutName);
                    }

                    BoostTaskManager.createShortcut(AppContext.getContext(), shortcutIntent ,shortcutBitmap,
                            shortcutName);
                    // The confirmation toast is shown here only below API level 26.
                    if (Build.VERSION.SDK_INT < 26) {
                        ToastHelper.makeText(AppContext.getContext(), R.string.np, Toast.LENGTH_SHORT).show();
                    }
                }
                Logger.debug("GameBoostLog", "createShortcutView.onClick() End!");
            }
        });
        // When the feature switch is off, the status line shows two joined strings instead of its
        // layout text.
        if (!FeatureSwitch.isEnabled("GameBoost")) {
            String disableText = getString(R.string.nw) + " " + getString(R.string.hp);
            statusText.setText(disableText);
        }
        Analytics.logEvent("GameBoost_MainPage_Showed");
    }

    @Override
    public void onStart() {
        // The grid and the shortcut icon are reloaded from storage on every start, so changes made
        // on other screens appear when the user returns.
        super.onStart();
        refreshAppList();
        refreshShortcutIcon();

        // After 700 ms the delay counts as passed. Unless a boost is already running, the screen
        // either shows the empty text (no games) or resets the glow and plays the entry animation.
        handler.postDelayed(new Runnable() {
            public final void run() {
                delayPassed = true;
                if (!boosting) {
                    if (adapter.getItemCount() <= 1) {
                        primaryText.setVisibility(View.INVISIBLE);
                        secondaryText.setVisibility(View.INVISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        primaryText.setVisibility(View.VISIBLE);
                        secondaryText.setVisibility(View.INVISIBLE);
                        emptyText.setVisibility(View.INVISIBLE);
                        glowIcon.setAlpha(0.0f);
                        startAnimator.start();
                    }
                }
            }
        }, 700);

        // An ad impression is logged only for the container that is currently visible, preferring
        // the native one.
        if (nativeAdContainer != null && nativeAdContainer.getVisibility() == View.VISIBLE) {
            Analytics.logEvent("GameBoost_GameAD_Viewed", "From", "MainPage", "AdType", "Native");
        } else if (expressAdContainer != null && expressAdContainer.getVisibility() == View.VISIBLE) {
            Analytics.logEvent("GameBoost_GameAD_Viewed", "From", "MainPage", "AdType", "Express");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog exists only after the add button has been pressed; it is refreshed whenever
        // the activity resumes.
        if (gameSelector != null) {
            gameSelector.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adLoader is non-null only while a load is in flight, so only an unfinished load is
        // released here.
        if (adLoader != null) {
            adLoader.release();
        }

        // Every ad ever received is released, including ads that were never displayed.
        for (NativeAd ad : adList) {
            ad.release();
        }

        if (expressAd != null) {
            expressAd.release();
            expressAd = null;
        }
    }

    @Override
    public int getCurrentTheme() {
        return R.style.q;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (pageState) {
                case 1:
                    finish();
                    break;
                case 2:
                    restoreNormalMode();
                    break;
                default:
                    finish();
                    break;
            }
            isHandled = true;
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarHelper.setColor(this, getResources().getColor(R.color.fy));
    }

    /**
     * Loads games from storage and orders them with sortComparator before they reach the adapter.
     */
    private void refreshAppList() {
        List<AppItem> items = BoostTaskManager.getGames();
        Collections.sort(items, sortComparator);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        Analytics.logEvent("GameBoost_MainPage_Viewed", "Amount", String.valueOf(items.size()));
    }

    private Comparator<AppItem> sortComparator = new Comparator<AppItem>() {
        public final int compare(AppItem o1, AppItem o2) {
            // Example: 6 boosts over 3,000,000 ms gives 2e-6, and 1 boost over 1,000,000 ms gives
            // 1e-6, so the first item returns -1 and ranks ahead of the second.
            float obj1AccelerationAmount = (o1.boostCount * 1.0F) / (float) (System.currentTimeMillis() - o1.addedTime);
            float obj2AccelerationAmount = (o2.boostCount * 1.0F) / (float) (System.currentTimeMillis() - o2.addedTime);
            byte byteResult;
            if (obj1AccelerationAmount > obj2AccelerationAmount) {
                byteResult = -1;
            } else if (obj1AccelerationAmount == obj2AccelerationAmount) {
                byteResult = 0;
            } else {
                byteResult = 1;
            }
            // The label comparison stays 0 unless both labels are non-null.
            int labelCompareResult = 0;
            if (o1.label != null && o2.label != null) {
                labelCompareResult = o1.label.compareToIgnoreCase(o2.label);
            }

            // Ranks by boost rate, which is boostCount divided by the milliseconds since
            // addedTime, with the higher rate first. Equal rates fall back to label order, and a
            // null label on either side counts as equal.
            return byteResult != 0 ? byteResult : labelCompareResult;
        }
    };

    /**
     * Leaves edit mode: restores the status bar and header colours, recomputes the header alpha
     * from the last scroll position, restores the title and hides both edit buttons. The rebind
     * then clears selectedPackages, because bound tiles in normal mode clear it.
     */
    private void restoreNormalMode() {
        StatusBarHelper.setColor(this, getResources().getColor(R.color.fv));
        pageState = 1;
        normalMode = true;
        topBackground.setBackgroundColor(getResources().getColor(R.color.fy));
        updateHeaderAlpha(scrollY);
        actionBar.setTitle(R.string.ny);
        removeButton.setVisibility(View.INVISIBLE);
        addButton.setVisibility(View.INVISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * The shortcut button is clickable only when there is at least one game. Icons from at most
     * the first four games are converted, and any game whose icon does not convert to a bitmap is
     * skipped.
     */
    final void refreshShortcutIcon() {
        List<AppItem> items = adapter.getItems();
        if (items.size() <= 0) {
            shortcutButton.setClickable(false);
            shortcutButton.setBackgroundResource(R.drawable.p4);
        } else {
            shortcutButton.setClickable(true);
            shortcutButton.setBackgroundResource(R.drawable.oe);
        }

        List<Bitmap> originalIcons = new ArrayList<>();
        for (int i = 0; i < Math.min(items.size(), 4); i++) {
            Drawable icon = AppIconLoader.loadIcon(items.get(i).packageName);
            Bitmap appIcon = BitmapUtils.drawableToBitmap(icon);
            if (appIcon != null) {
                originalIcons.add(appIcon);
            }
        }

        // The previous bitmap is recycled before the new one is composed, so each call keeps only
        // one composed bitmap in the field.
        if (shortcutBitmap != null && !shortcutBitmap.isRecycled()) {
            shortcutBitmap.recycle();
            System.gc();
        }
        // If the composer returns null, shortcutBitmap stays null and the image view is not
        // updated; the shortcut button tap and the automatic creation in onCreate then do nothing.
        shortcutBitmap = ShortcutIconComposer.compose(this, originalIcons);
        if (shortcutBitmap != null) {
            shortcutIconView.setImageBitmap(shortcutBitmap);
        }
    }

    /**
     * Both header layers are transparent below 37 dp of scroll and opaque above 74 dp, with a
     * linear fade in between. If dpToPx(37) returns 100 and dpToPx(74) returns 200, y=150 gives
     * (150-100)/100 = 0.5.
     */
    private void updateHeaderAlpha(int y) {
        float alpha;
        if (y < BitmapUtils.dpToPx(37)) {
            topBackground.setAlpha(0.0F);
            topBackgroundOverlay.setAlpha(0.0F);
        } else if (y > BitmapUtils.dpToPx(74)) {
            topBackground.setAlpha(1.0F);
            topBackgroundOverlay.setAlpha(1.0F);
        } else {
            alpha = ((float) (y - BitmapUtils.dpToPx(37)) * 1.0F) / (float) BitmapUtils.dpToPx(37);
            topBackground.setAlpha(alpha);
            topBackgroundOverlay.setAlpha(alpha);
        }
    }

    private void loadAd() {
        // A non-null adLoader means a load is already running, so repeated calls, such as from ad
        // clicks, never start two loads at once.
        if (adLoader != null) {
            return;
        }
        Logger.info("UPDATE_AD", "GameBoostActivity, start load ad");

        adLoader = AdLoaderFactory.create("ManyInOne");
        adLoader.load(new AdLoader.Listener() {
            @Override
            public final void onAdReceived(List<NativeAd> ads) {
                // The loader is cleared on both the received and finished callbacks, which allows
                // a later loadAd call to start again.
                adLoader = null;
                if (ads != null) {
                    // A null or empty result leaves the containers as they are.
                    if (ads.isEmpty()) {
                        return;
                    }
                    Logger.info("UPDATE_AD", "GameBoostActivity, ad received");

                    // All received ads are kept for release in onDestroy, although only the first
                    // is displayed.
                    adList.addAll(ads);
                    AdCardView adCardView = new AdCardView(AppContext.getContext());
                    View contentView = LayoutInflater.from(AppContext.getContext())
                            .inflate(R.layout.fh, null);
                    adCardView.setContentView(contentView);
                    adCardView.setAdActionView(contentView.findViewById(R.id.a8));
                    adCardView.setAdBodyView((TextView) contentView.findViewById(R.id.ac));

                    AcbNativeAdIconView iconView = contentView.findViewById(R.id.as);
                    // The ad icon is decoded as RGB_565, which uses two bytes per pixel and has no
                    // alpha channel.
                    iconView.setBitmapConfig(Bitmap.Config.RGB_565);
                    adCardView.setAdIconView(iconView);
                    adCardView.setAdTitleView((TextView) contentView.findViewById(R.id.b_));
                    adCardView.setAdChoiceView((ViewGroup) contentView.findViewById(R.id.ah));

                    // Clicking the displayed ad logs the click and requests a fresh ad, which then
                    // replaces the card.
                    ads.get(0).clickListener = new NativeAd.AdClickListener() {
                        @Override
                        public final void onAdClicked() {
                            Logger.info("UPDATE_AD", "GameBoostActivity, ad clicked");
                            loadAd();
                            Analytics.logEvent("GameBoost_MainPage_GameAD_Clicked",
                                    "From", "MainPage", "AdType", "Native");
                        }
                    };
                    // A native ad takes the place of any express ad: the express container is
                    // emptied and hidden, and its ad is released before the native card is shown.
                    expressAdContainer.removeAllViews();
                    expressAdContainer.setVisibility(View.GONE);
                    if (expressAd != null) {
                        expressAd.release();
                        expressAd = null;
                    }
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adCardView);
                    adCardView.fillNativeAd(ads.get(0));
                    Analytics.logEvent("GameBoost_GameAD_Viewed", "From", "MainPage");
                }
            }

            @Override
            public final void onAdFinished(AdError error) {
                adLoader = null;
                Logger.info("UPDATE_AD", "GameBoostActivity, ad load finished, hsError = " + error);
            }
        });
    }

    /**
     * Reports one more item than appItems: the extra last position is the add-game tile.
     */
    final class AppListAdapter extends RecyclerView.Adapter {
        /**
         * Package names of the tiles selected in edit mode. The long press checks for duplicates
         * before it adds, and a tap toggles membership.
         */
        final ArrayList<String> selectedPackages;
        final List<AppItem> appItems;

        private AppListAdapter() {
            selectedPackages = new ArrayList<>();
            appItems = new ArrayList<>();
        }

        /**
         * Matches are collected first and removed afterwards with removeAll, so the indexed walk
         * never sees the list change under it.
         */
        void removeSelectedItems() {
            int index = 0;
            List<AppItem> removedList = new ArrayList<>();
            while (index < appItems.size()) {
                if (selectedPackages.contains((appItems.get(index)).packageName)) {
                    removedList.add(appItems.get(index));
                }
                index++;
            }
            appItems.removeAll(removedList);
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list do not reach the adapter.
         */
        final void setItems(List<AppItem> items) {
            appItems.clear();
            appItems.addAll(items);
        }

        /**
         * Returns a copy, so callers such as refreshShortcutIcon can read the items without
         * changing the adapter.
         */
        final List<AppItem> getItems() {
            return new ArrayList<>(appItems);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the tile layout's own root layout parameters are not
            // applied against the grid.
            return new ItemViewHolder(View.inflate(GameBoostActivity.this, R.layout.g_, null));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The current adapter position is read at bind time and again inside each click, so a
            // click acts on whatever item is at that position when it happens.
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The last tile is the "add game" entry
            if (viewHolder.getAdapterPosition() == appItems.size()) {
                holder.check.setVisibility(View.INVISIBLE);
                // In edit mode the add tile is blanked out, which keeps the user from adding games
                // while a selection is open.
                if (pageState == 2) {
                    holder.icon.setVisibility(View.INVISIBLE);
                    holder.label.setVisibility(View.INVISIBLE);
                } else {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.label.setVisibility(View.VISIBLE);
                    holder.icon.setImageDrawable(GameBoostActivity.this.getResources()
                            .getDrawable(R.drawable.a0l));
                    holder.label.setText(R.string.nk);
                    holder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            startActivityForResult(new Intent(GameBoostActivity.this, AddGameActivity.class), 0);
                            Analytics.logEvent("GameBoost_AddGamePage_Viewed", "From", "MainPage");
                        }
                    });
                    // Holders are reused, so the long-press listener a game tile may have set
                    // earlier is removed from the add tile.
                    holder.icon.setOnLongClickListener(null);
                }
                return;
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.label.setVisibility(View.VISIBLE);
                ImageLoader.with(AppContext.getContext()).load(appItems.get(viewHolder.getAdapterPosition()).packageName)
                        .into(holder.icon);
                holder.label.setText((appItems.get(viewHolder.getAdapterPosition())).label);
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // In edit mode a tap toggles the tile's check mark and selection; removing
                        // the last selected package leaves edit mode.
                        if (pageState == 2) {
                            if (selectedPackages.contains(appItems.get(viewHolder.getAdapterPosition()).packageName)) {
                                holder.check.setImageDrawable(VectorDrawableCompat
                                        .create(GameBoostActivity.this.getResources(),
                                                R.drawable.sz, null));
                                selectedPackages.remove(appItems.get(viewHolder.getAdapterPosition()).packageName);
                                if (selectedPackages.isEmpty()) {
                                    restoreNormalMode();
                                }
                            } else {
                                holder.check.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.kc));
                                selectedPackages.add(appItems.get(viewHolder.getAdapterPosition()).packageName);
                            }
                            return;
                        }
                        // In normal mode a tap launches the game. If the package has no launch
                        // intent, only the click is logged and nothing starts.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(
                                appItems.get(viewHolder.getAdapterPosition()).packageName);
                        Analytics.logEvent("GameBoost_MainPage_GameIcon_Clicked");
                        if (intent != null) {
                            GameBoostManager.onGameLaunching(appItems.get(viewHolder.getAdapterPosition()).packageName);
                            startActivity(intent);
                            GameBoostManager.onGameLaunched((appItems.get(viewHolder.getAdapterPosition())).packageName);
                            // One second after the launch, a toast shows the game's label and the
                            // boost percentage; the label is looked up again when the runnable
                            // runs.
                            handler.postDelayed(new Runnable() {
                                public final void run() {
                                    if (TextUtils.isEmpty(boostPercent)) {
                                        boostPercent = "30%";
                                    }
                                    ToastHelper.makeText(GameBoostActivity.this, getResources().getString(R.string.nr,
                                            (appItems.get(viewHolder.getAdapterPosition())).label, boostPercent), Toast.LENGTH_SHORT).show();
                                }
                            }, 1000);
                        }
                    }
                });
                // A long press selects the pressed game, switches to edit mode with opaque header
                // colours and no title, shows the edit buttons and rebinds every tile.
                holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
                    public final boolean onLongClick(View v) {
                        if (!selectedPackages.contains(appItems.get(viewHolder.getAdapterPosition()).packageName)) {
                            selectedPackages.add(appItems.get(viewHolder.getAdapterPosition()).packageName);
                        }
                        StatusBarHelper.setColor(GameBoostActivity.this,
                                getResources().getColor(R.color.fu));
                        pageState = 2;
                        normalMode = false;
                        topBackground.setBackgroundColor(getResources().getColor(R.color.fx));
                        topBackground.setAlpha(1);
                        topBackgroundOverlay.setAlpha(1);
                        actionBar.setTitle("");
                        removeButton.setVisibility(View.VISIBLE);
                        addButton.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                });
            }
            // Game tiles show their check state in edit mode. In normal mode the check is hidden
            // and selectedPackages is cleared, and this is how a rebind after leaving edit mode
            // drops the selection.
            if (pageState == 2) {
                holder.check.setVisibility(View.VISIBLE);
                if (selectedPackages.contains((appItems.get(viewHolder.getAdapterPosition())).packageName)) {
                    holder.check.setImageDrawable(GameBoostActivity.this.getResources()
                            .getDrawable(R.drawable.kc));
                } else {
                    holder.check.setImageDrawable(VectorDrawableCompat
                            .create(GameBoostActivity.this.getResources(), R.drawable.sz,
                                    null));
                }
            } else {
                holder.check.setVisibility(View.INVISIBLE);
                selectedPackages.clear();
            }
        }

        @Override
        public final int getItemCount() {
            // The +1 is the add tile, so an empty game list still shows one tile and getItemCount
            // is never below 1.
            return appItems.size() + 1;
        }

        /**
         * Holds the icon, label and check views of one tile, looked up once when the holder is
         * created and reused on every bind.
         */
        final class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView label;
            AppCompatImageView icon;
            AppCompatImageView check;

            ItemViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.v5);
                label = view.findViewById(R.id.v6);
                check = view.findViewById(R.id.ux);
            }
        }
    }
}
