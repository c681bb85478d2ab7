/*
 * Builds the launcher screen: the memory pipe, one button per FUNCTIONS entry with a red dot, a
 * drawer menu and, at most once per activity, a sliding native ad. onCreate builds the views,
 * starts loading "HomeApp" ads and handles the launch intent. onResume refreshes the pipe and red
 * dots, then shows done-back content or the rating dialog, and then tries showMainAd with whatever
 * ads have loaded by that time. doneBackModule is static; it is read and cleared on the next
 * resume. The security jump is handled both at creation and through onNewIntent.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: the memory pipe, the function items with their red dots, the optimizer menu in a
 * drawer and the main page's ad window.
 */
public class MainPageHost extends ThemedActivity {
    /** The function items, in the order of the buttons, with the key that hides each red dot. */
    static final Map<String, String> FUNCTIONS = new LinkedHashMap<>();
    /** The type of the content that recommends each function, by the module name of its done page. */
    static final Map<String, String> CONTENT_TYPES = new LinkedHashMap<>();

    static {
        // This LinkedHashMap keeps insertion order, which is the order in which buildFunctionItems
        // adds the buttons, so moving a put moves its button.
        FUNCTIONS.put("MemoryBoost", "PREF_KEY_BOOST");
        FUNCTIONS.put("JunkClean", "PREF_KEY_JUNK");
        FUNCTIONS.put("CpuCooler", "PREF_KEY_CPU");
        FUNCTIONS.put("BatterySaver", "PREF_KEY_BATTERY");
        FUNCTIONS.put("Security", "PREF_KEY_SECURITY");
        // "Security" has no entry here, so contentType("Security") returns "Security" unchanged.
        CONTENT_TYPES.put("MemoryBoost", "Boost");
        CONTENT_TYPES.put("JunkClean", "Clean");
        CONTENT_TYPES.put("CpuCooler", "Cpu");
        CONTENT_TYPES.put("BatterySaver", "Battery");
    }

    PipeFunctionGenerator pipeGenerator;
    /**
     * Holds the ad's shown flag, content, container and session-end receiver; showMainAd fills
     * them and onDestroy releases them.
     */
    MainAdController adController;
    /** The function whose done page was just left, for the done-back content; null otherwise. */
    static String doneBackModule;
    OptimizerItemsProvider menuItems;
    OptimizerListAdapter menuAdapter;
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(R.id.main_drawer);
        toolbar.setNavigationIcon(R.drawable.main_menu_icon);
        toolbar.setNavigationContentDescription(R.string.main_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        // The pipe is set up, filled with the current percentage and animated, in that order;
        // onResume refreshes the percentage again.
        pipeGenerator = new PipeFunctionGenerator(this);
        pipeGenerator.initViews();
        pipeGenerator.refreshPercent();
        pipeGenerator.startAnimation();
        adController = new MainAdController(this);
        buildFunctionItems();
        buildMenu();
        // Loading starts here, but showMainAd takes only ads that have already loaded, so the
        // first onResume may find none.
        AdLoaderFactory.getInstance().load("HomeApp");
        // A launch intent goes through jumpTo here; a new intent to a running instance arrives
        // through onNewIntent instead.
        jumpTo(getIntent());
        Analytics.logEvent("MainPage_Viewed");
        // The app's launch: the recommend rules may offer their content.
        if (savedInstanceState == null) {
            // This runs only when savedInstanceState is null, which happens on a fresh creation,
            // so a restore or rotation does not offer recommended content again.
            RecommendContentCallback recommend = ContentRecommendCenter.InstanceHolder.getInstance().recommendRules.select();
            if (recommend != null) {
                recommend.onRecommend(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jumpTo(intent);
    }

    /** "EXTRA_VALUE_SECURITY" and the like run the named function item. */
    void jumpTo(Intent intent) {
        // A null intent or a missing extra gives null, which matches nothing; only
        // "EXTRA_VALUE_SECURITY" runs a function.
        String target = intent == null ? null : intent.getStringExtra("EXTRA_KEY_FUNCTION_NAME_JUMP_TO");
        if ("EXTRA_VALUE_SECURITY".equals(target)) {
            BaseFunctionItemFactory.getFunctionItem("Security").onFunctionClick(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state text set after this shows "boosted" while MemoryBoostSession.isBoosted holds,
        // that is, for ten minutes after the last boost.
        pipeGenerator.refreshPercent();
        ((TextView) findViewById(R.id.pipe_state_text)).setText(MemoryBoostSession.isBoosted() ? R.string.pipe_state_boosted : R.string.pipe_state_normal);
        refreshRedDots();
        if (MainInterstitialAdUtil.canShowAd(System.currentTimeMillis())) {
            MainInterstitialAdUtil.showInterstitialAd(this);
        }
        // Back from a function's done page: the done-back content of the highest priority, other
        // than the function just done; else, once a session has started and no other dialog shows,
        // the rating dialog once.
        DoneBackContent content = null;
        // doneBackModule is cleared right after use, so a later resume does not look for done-back
        // content again.
        if (doneBackModule != null) {
            DoneBackContentHolder<DoneBackContent> holder = DoneBackContentCenter.InstanceHolder.getInstance().contentHolder;
            // The module name is first mapped to its content type; for example, after the
            // JunkClean done page the type passed is "Clean".
            content = holder.getValidContent(holder.getPriorities(), contentType(doneBackModule));
            doneBackModule = null;
        }
        RateAlertItem rateAlert = RateAlertManager.getInstance().getItem("RateAlert");
        // The rating dialog needs shouldShow, no dialog on screen and the feedback promotion not
        // yet shown; shouldShow is cleared before the dialog opens, so it does not open again
        // while this item lives.
        if (content != null) {
            content.onBind(this);
        } else if (rateAlert.shouldShow && !isShowingDialog() && !FeedbackPrefs.hasShown(FeedbackPrefs.PREF_KEY_PROMOTION_FEEDBACK_HAS_SHOWN)) {
            rateAlert.shouldShow = false;
            showDialog(new DownloadQuestionDialog(this));
        }
        // This runs on every resume, but showMainAd returns at once after an ad has been shown.
        showMainAd();
    }

    private void buildFunctionItems() {
        LinearLayout functions = (LinearLayout) findViewById(R.id.main_functions);
        for (final Map.Entry<String, String> function : FUNCTIONS.entrySet()) {
            final BaseFunctionItem item = BaseFunctionItemFactory.getFunctionItem(function.getKey());
            View button = LayoutInflater.from(this).inflate(R.layout.main_function_item, functions, false);
            ((ImageView) button.findViewById(R.id.main_function_icon)).setImageResource(item.getIconRes());
            ((TextView) button.findViewById(R.id.main_function_title)).setText(item.getTitleRes());
            // The tag carries the function key, so refreshRedDots can map each child view back to
            // its red-dot rule.
            button.setTag(function.getKey());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap time is recorded before the function runs, so the refreshRedDots
                    // call afterwards already sees it.
                    RedDotRules.recordRedDotTime(function.getValue());
                    item.onFunctionClick(MainPageHost.this);
                    refreshRedDots();
                }
            });
            functions.addView(button);
        }
    }

    /** The type of the content that recommends the module's function; other names stand as they are. */
    static String contentType(String module) {
        // Example: contentType("CpuCooler") returns "Cpu", and a name not in the map comes back as
        // it is.
        return CONTENT_TYPES.containsKey(module) ? CONTENT_TYPES.get(module) : module;
    }

    /** Whether the function's red dot shows now. */
    static boolean hasRedDot(String function) {
        switch (function) {
            case "MemoryBoost":
                return RedDotRules.shouldShowMemoryBoost();
            case "JunkClean":
                return RedDotRules.shouldShowJunkClean();
            case "CpuCooler":
                return RedDotRules.shouldShowCpuCooler();
            case "BatterySaver":
                return RedDotRules.shouldShowBatterySaver();
            default:
                // Every name not listed, "Security" among them, shows its dot unless a security
                // check is recent.
                return !RedDotRules.isSecurityRecent();
        }
    }

    void refreshRedDots() {
        ViewGroup functions = (ViewGroup) findViewById(R.id.main_functions);
        for (int i = 0; i < functions.getChildCount(); i++) {
            View button = functions.getChildAt(i);
            // Every child of main_functions must carry a String tag set in buildFunctionItems; a
            // switch on a null string throws NullPointerException.
            button.findViewById(R.id.main_function_dot).setVisibility(hasRedDot((String) button.getTag()) ? View.VISIBLE : View.GONE);
        }
    }

    private void buildMenu() {
        menuItems = new OptimizerItemsProvider(this);
        menuAdapter = new OptimizerListAdapter(this, menuItems.getItems());
        ListView list = (ListView) findViewById(R.id.main_menu_list);
        list.setAdapter(menuAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OptimizerListAdapter.ListItem item = menuAdapter.items.get(position);
                // Only menu ids found in clickedPrefKeys are recorded as clicked; the badge is
                // cleared for every row.
                String clickedKey = menuItems.clickedPrefKeys.get(item.id);
                if (clickedKey != null) {
                    PreferenceStore.getInstance(MainPageHost.this, "optimizer_main").putBoolean(clickedKey, true);
                }
                // Clearing showBadge and notifying the adapter redraws the row without its badge
                // at once.
                item.showBadge = false;
                menuAdapter.notifyDataSetChanged();
                drawer.closeDrawers();
                openMenuItem(item.id);
            }
        });
    }

    /** Opens the feature of a menu row where the app holds it. */
    void openMenuItem(int id) {
        Analytics.logEvent("Menu_Item_Clicked", "Id", String.valueOf(id));
        // Ids come from the rows of OptimizerItemsProvider; an id not matched here is logged but
        // opens nothing.
        if (id == 16) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == 2) {
            startActivity(new Intent(this, AppLockMainActivity.class));
        } else if (id == 7) {
            startActivity(new Intent(this, GameBoostActivity.class));
        } else if (id == 19) {
            // The call assistant opens its scan screen once it is enabled, and its splash screen
            // otherwise.
            startActivity(new Intent(this, ChargingProtectionHelper.isCallAssistantEnabled(this) ? CallAssistantScanActivity.class : CallAssistantSplashActivity.class));
        } else if (id == 10) {
            startActivity(new Intent(this, SecurityDetailActivity.class).putExtra(SecurityDetailActivity.EXTRA_KEY_SCAN_FILES, true));
        } else if (id == 13) {
            AdSupport.sendFeedback(this);
        } else if (id == 14) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    /** Slides in a preloaded ad of the main page over the function buttons, once. */
    void showMainAd() {
        // adShown stays true for the activity's lifetime, so later resumes do not replace the ad.
        if (adController.adShown || !AdSupport.isEnabled()) {
            return;
        }
        List<NativeAd> ads = AdLoaderFactory.getNativeAds("HomeApp");
        if (ads.isEmpty()) {
            return;
        }
        // Only the first loaded ad is used; any others stay where AdLoaderFactory keeps them.
        NativeAd ad = ads.get(0);
        adController.adContent = ad;
        adController.adShown = true;
        AdCardView card = AdCardView.withStandardLayout(this);
        adController.adContainer.removeAllViews();
        adController.adContainer.addView(card);
        card.fillNativeAd(ad);
        ad.clickListener = new AdClickHandler(adController);
        adController.adContainer.setOnTouchListener(new AdSwipeListener(adController));
        findViewById(R.id.main_ad_close).setOnClickListener(new AdCloseClickListener(adController));
        // slideView is given the screen width, so the ad container and the button row each move by
        // one full screen width.
        int screenWidth = BitmapUtils.getScreenWidth();
        View adWindow = findViewById(R.id.main_ad_window);
        adWindow.setVisibility(View.VISIBLE);
        adWindow.animate().alpha(1.0F).setDuration(800L).start();
        MainAdController.slideView(adController.adContainer, screenWidth, 0);
        MainAdController.slideView(findViewById(R.id.main_buttons_container), 0, -screenWidth);
        IntentFilter sessionEnd = new IntentFilter("hs.app.session.SESSION_END");
        // From API 33 on, the receiver is registered with RECEIVER_NOT_EXPORTED, which takes only
        // broadcasts from this app, where SESSION_END is sent with the package set.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(adController.sessionEndReceiver, sessionEnd, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(adController.sessionEndReceiver, sessionEnd);
        }
        MainAdController.logEvent("mainpage_ad_viewed");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer instead of leaving the page.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }
        // Leaving the main page: the main-back placement offers its content, once a session.
        MainBackLauncherManager manager = MainBackLauncherManager.InstanceHolder.getInstance();
        // Once sessionActive is set, no main-back content is selected; with no content, back
        // leaves the page as usual.
        ContentChangeListener content = manager.sessionActive ? null : manager.rules.select();
        if (content != null) {
            manager.sessionActive = true;
            MainBackLauncherManager.markLaunchShown();
            content.onContentUpdate(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only in showMainAd, which also sets adShown; the catch covers
        // a receiver that is no longer registered.
        if (adController.sessionEndReceiver != null && adController.adShown) {
            try {
                unregisterReceiver(adController.sessionEndReceiver);
            } catch (IllegalArgumentException e) {
                // Not registered.
            }
        }
        // The shown ad is released when the page is destroyed, whether or not it was clicked.
        if (adController.adContent != null) {
            adController.adContent.release();
        }
    }
}
