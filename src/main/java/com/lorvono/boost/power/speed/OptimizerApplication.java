/*
 * Application entry point that sets up shared SDKs in every process and then branches on the
 * process name. Every process creates the notification channels, sets up the autopilot SDK once,
 * configures the PermanentUtils keep-alive options with a notification callback, and forwards
 * EventBridge events to Firebase Analytics. The main process then installs CrashHandler, ads,
 * billing, content, card and settings registries, and its receivers. The ":work" process sets up
 * monitors, placement, shortcut and alarm registries, and its own receivers. Observers and
 * receivers read back the static fields, defaultExceptionHandler and userExitHintShown, and rerun
 * the two static ad methods.
 */
package com.lorvono.boost.power.speed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ihs.device.monitor.topapp.HSCompetitorStatisticsManager;
import com.ihs.device.monitor.topapp.RecentAppProvider;
import com.ihs.device.permanent.PermanentService;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.vallara.autopilot.core.AutopilotAssistService;
import net.vallara.autopilot.core.AutopilotProvider;

public class OptimizerApplication extends AppContext {
    /**
     * Assigned partway through onCreate, after channel and autopilot setup, so getInstance returns
     * null to anything that runs before that point in startup.
     */
    @SuppressLint("StaticFieldLeak")
    private static OptimizerApplication instance;
    /**
     * Set only in the main process, at the moment its branch of onCreate begins.
     * SessionEventReceiver subtracts it from the attribution-result time. It stays 0 in every
     * other process.
     */
    static long startTime;
    /**
     * Starts from the value read at the end of onCreate. It is then refreshed on configuration
     * changes and whenever the language preference changes.
     */
    public Locale locale;
    public static OptimizerApplication getInstance() {
        return instance;
    }
    /**
     * Captured just before CrashHandler is installed, and used by it to pass each crash on. It is
     * assigned only in the main process, which is the only process where CrashHandler is
     * installed.
     */
    Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * Set by SessionEventReceiver on the first attribution result, which limits its Agency_Info
     * check to once per process.
     */
    boolean userExitHintShown;


    /**
     * Runs once per process on the main thread. Steps before the process-name split apply
     * everywhere, and later steps depend on state set by earlier ones, such as
     * AutopilotSdk.context and the PermanentUtils flags.
     */
    @Override
    public void onCreate() {
        setTheme(R.style.n);

        super.onCreate();
        AppSetup.setup();
        // Channels exist only from API 26. Both ids are created in every process at each start,
        // and recreating an existing channel keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notifyManager != null) {
                final NotificationChannel importantChannel = new NotificationChannel("cleanJaguarChannelHighId", "High priority", NotificationManager.IMPORTANCE_HIGH);
                // The high-importance channel is made silent but keeps a vibration pattern.
                importantChannel.setSound(null, null);
                importantChannel.setVibrationPattern(new long[]{ 1000 });
                final NotificationChannel defaultChannel = new NotificationChannel("cleanJaguarChannelDefaultId", "Security and maintenance", NotificationManager.IMPORTANCE_LOW);
                final List<NotificationChannel> channels = Arrays.asList(importantChannel, defaultChannel);
                notifyManager.createNotificationChannels(channels);
            }
        }

        // AppsFlyer gets the customer user id in every process, before the autopilot setup.
        AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);

        AutopilotLog.log("SafeBox Log AutopilotConfig initialize  :" + System.currentTimeMillis());
        // SafeBox is prepared and initialized only in the main process, unlike the steps around
        // it.
        if (ProcessChecker.isMainProcess(getApplicationContext())) {
            SafeBoxInitializer.prepare();
            SafeBoxInitializer.initialize(getApplicationContext());
        }

        AutopilotLog.log("AutoPilot initialize\uff0cconfigFileName=".concat(String.valueOf("autopilot.json")));
        // AutopilotSdk.context doubles as the initialized flag. When it is already set, only a log
        // line is written, so the config load, service start and provider calls below run at most
        // once per process.
        if (AutopilotSdk.context != null) {
            AutopilotLog.log("AutoPilot has inited.");
        } else {
            AutopilotSdk.context = getApplicationContext();
            if (TextUtils.isEmpty("autopilot.json")) {
                AutopilotAssistService.b(AutopilotSdk.context);
            } else {
                ConfigJson config = AutopilotConfigLoader.load(AutopilotSdk.context, "autopilot.json");
                // is_start_service defaults to true when autopilot.json omits it. The value is
                // stored through AutopilotPrefs before the start decision is made.
                boolean startService = true;
                if (config.has("is_start_service")) {
                    startService = config.get("is_start_service").getAsBoolean();
                }
                AutopilotPrefs.setStartService(this, startService);
                if (startService) {
                    AutopilotAssistService.a(AutopilotSdk.context);
                }
                // The config name and context are published to AutopilotConfigFile and
                // AutopilotGlobals before the lifecycle callbacks and provider calls that follow.
                AutopilotConfigFile.name = "autopilot.json";
                AutopilotGlobals.context = AutopilotSdk.context;
                registerActivityLifecycleCallbacks(new AutopilotLifecycleCallbacks());
                // The init call to the provider is made only when ProcessChecker reports it ready;
                // otherwise this start skips it.
                if (ProcessChecker.isProviderReady(AutopilotSdk.context)) {
                    Context context = AutopilotSdk.context;
                    ProviderCaller.call(context, AutopilotProvider.a(context), "CALL_RTOT_INIT", null, null);
                }
                // The flag is persisted before the provider call, so the default remote config is
                // requested once while the preferences last. A failed call is not repeated on
                // later starts.
                if (!AutopilotPrefs.isDefaultConfigRequested(AutopilotSdk.context)) {
                    AutopilotPrefs.setDefaultConfigRequested(AutopilotSdk.context);
                    Context context = AutopilotSdk.context;
                    ProviderCaller.call(context, AutopilotProvider.a(context), "CALL_REQUEST_REMOTE_CONFIG_DEFAULT", null, null);
                }
            }
        }
        // Runs in every process on every start, whichever branch above ran. AutopilotSdk.context
        // is non-null here because both branches leave it set.
        Bundle userLevelBundle = new Bundle();
        userLevelBundle.putString("EXTRA_KEY_PROPERTY_NAME", "user_level");
        userLevelBundle.putString("EXTRA_KEY_PROPERTY_VALUE", "8");
        Context autopilotContext = AutopilotSdk.context;
        ProviderCaller.call(autopilotContext, AutopilotProvider.a(autopilotContext), "CALL_AUDIENCE_STRING_PROPERTY", null, userLevelBundle);

        Logger.info("OPTIMIZER_APPLICATION", "onCreate(): Process.myPid() = " + android.os.Process.myPid() + ", getProcessName() = " + getProcessName());
        instance = this;
        Bootstrap.init();
        LifecycleRegistry.register(this, new LifecycleCallbacks());
        Logger.debug("OptimizerApplication", "Application.onCreate() getProcessName() = " + getProcessName());


        // Remote configuration decides the account-sync guard and whether an uninstall survey URL
        // is passed on. When WhetherShow is false, the URL is an empty string rather than the
        // configured address.
        final boolean shouldAccountSync = ConfigManager.getBoolean(false, "Application", "Modules", "AutoActive");

        final boolean showExitSurvey = ConfigManager.getBoolean(false, "Application", "Questionnaire", "UninstallQuestionnaire", "WhetherShow");

        final String exitSurveyUrl = showExitSurvey ? ConfigManager.getConfigString("Application", "Questionnaire", "UninstallQuestionnaire", "WebAddress") : "";


        // Callbacks stored in PermanentUtils.serviceHandle: a() supplies the notification, b() its
        // id, and c() only logs.
        final PermanentService.a serviceHandle = new PermanentService.a() {
            @Override
            public final Notification a() {
                Logger.info("OPTIMIZER_APPLICATION", "getForegroundNotification()");
                Notification notification;
                // When charging protection is off, a() returns null without touching
                // ForegroundNotifier. When it is on, the notification is rebuilt on every call
                // rather than cached here.
                if (!ChargingProtectionHelper.isEnabled(OptimizerApplication.this)) {
                    notification = null;
                } else {
                    final ForegroundNotifier notifier = ForegroundNotifier.getInstance();
                    // Remove pending messages so that the notification is all up to date
                    // when the view returns the (shared) notification.
                    notifier.handler.removeCallbacks(notifier.safeRefresher);
                    // Take the current snapshot of the notification.
                    notification = notifier.buildNotification();
                    // Go on with the pending updates.
                    notifier.handler.postDelayed(notifier.safeRefresher, 1000L);

                    Logger.info("OPTIMIZER_APPLICATION", "getForegroundNotification(), notification = " + notification + ", process name = " + AppContext.getProcessName());
                }
                return notification;
            }

            @Override
            public final int b() {
                final StringBuilder builder = new StringBuilder("getNotificationID(), id = ");
                ForegroundNotifier.getInstance();
                // Notification id of the foreground notifier.
                Logger.info("OPTIMIZER_APPLICATION", builder.append(103912).toString());
                ForegroundNotifier.getInstance();
                return 103912;
            }

            @Override
            public final void c() {
                Logger.info("OPTIMIZER_APPLICATION", "onServiceCreate()");
            }
        };

        // Every guard flag and the service handle are set before keepAlive() is called below. Only
        // the account-sync guard and the feedback URL come from configuration; the rest are
        // constants here.
        PermanentUtils.proxyGuardByOreoService = true;
        PermanentUtils.proxyGuardByAssistantProcess = true;
        PermanentUtils.proxyGuardByAccountSync = shouldAccountSync;
        PermanentUtils.proxyGuardByNativeProcess = true;
        PermanentUtils.proxyGuardByJobSchedule = true;
        PermanentUtils.proxyGuardByForegroundActivity = false;
        PermanentUtils.proxyGuardByWakeApp = false;
        PermanentUtils.proxyWakeAppByActivity = false;
        PermanentUtils.proxyUninstallFeedbackUrl = exitSurveyUrl;

        PermanentUtils.serviceHandle = serviceHandle;


        // debug checks
        if (Logger.isEnabled()) {
             // These checks run only while Logger is enabled. When the resources fail them, they
             // throw AssertionError, which aborts startup.
             String appName = appContext.getString(R.string.app_name);
            Logger.debug("libDevice", "appName:"+appName);
            if(TextUtils.equals(appName,"1234567890")) {
                throw new AssertionError("PermanentService need app_name in string.xml");
            }
            // The account-type and icon checks apply only when the account-sync guard is on. The
            // account type must contain the package name.
            if (PermanentUtils.proxyGuardByAccountSync) {
                String accountType = appContext.getString(R.string.sync_account_type);
                Logger.debug("libDevice", "accountType:"+accountType);
                if (TextUtils.equals(appName,"1234567890")||
                        !accountType.contains(appContext.getPackageName())) {
                    throw new AssertionError("PermanentService need sync_account_type in string.xml, sync_account_type must contains '"+appContext.getPackageName()+"'");
                }
                // check icon
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeResource fill only outWidth and outHeight,
                // without allocating the bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_launcher, options);
                Logger.debug("libDevice", "options.outHeight:"+options.outHeight +
                        " options.outWidth :"+options.outWidth);
                if (options.outHeight==1||options.outWidth==1) {
                    throw new AssertionError("PermanentService need ic_launcher.png in mipmap");
                }

            }
        }

        PermanentUtils.keepAlive();

        EventBridge.hub.getInstance();
        // Replaces any previous listener. Every event raised through EventBridge in this process
        // goes to the Firebase MeasurementLogger tagged "app" and is timestamped with that
        // logger's clock.
        EventBridge.listener = new EventBridge.Listener() {
            @Override
            public final void onEvent(final String event, final Bundle parameters) {
                final MeasurementLogger logger = FirebaseAnalytics.getInstance(OptimizerApplication.this).a.i.a.c();
                logger.logEvent("app", event, parameters, false, logger.getClock().currentTimeMillis());
            }
        };

         // The main process is matched case-insensitively against the package name, and the work
         // process exactly against the package name plus ":work". Any other process gets only the
         // shared setup and the locale steps.
         if (getProcessName().equalsIgnoreCase(getPackageName())) {
             startTime = System.currentTimeMillis();

            // The old handler must be saved before the new one is installed, since CrashHandler
            // forwards to it. In the reverse order, the saved handler would be CrashHandler
            // itself.
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
             Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

            EventBridge.hub.getInstance().attach(this);
            // Marks the user as new for external ads on the first run only.
            if (FirstRunChecker.isFirstRun()) {
                PreferenceStore.getInstance(appContext, "PREF_FILE_EXTERNAL_ADS_UTILS")
                        .putBoolean("PREF_KEY_IS_EXTERNAL_ADS_NEW_USER", true);
            }

            // Ad placements load now and again on each change seen by AdsConfigObserver. Its
            // Handler is created here on the main thread, so the rerun happens there too.
            initAdPlacements();
            IapManager.getInstance();
            IapManager.registerObserver(new AdsConfigObserver(this, new Handler()));
            // SessionListener receives the session-id and session-end callbacks from
            // SettingsObserver2.
            new SettingsObserver2(this, new SessionListener(this)).register();

            final IapManager iapManager = IapManager.getInstance();
            IabManager.Holder.getInstance();
            final IabManager iabManager = IabManager.Holder.getInstance();
            // The listener and callback handler are assigned before start(), so billing results
            // reach IapManager from the first callback.
            iabManager.listener = new IapManager.StateChangeListener(iapManager);
            iabManager.callbackHandler = IabUtils.getOrCreateHandler((Handler) null);
            iabManager.start();

            // CpuTemperature and InstalledAppRepository are initialized in both the main and the
            // work process.
            CpuTemperature.init();

            // TrackingState.instance is replaced with a fresh object on each main-process start.
            TrackingState.instance = new TrackingState();
            WidgetInitializer.init();
            InstalledAppRepository.init();

            // HomeKeyReceiver is registered only while its one-time toast has not been shown; once
            // the flag is set, later starts skip it.
            final PreferenceStore pref = PreferenceStore.getInstance(appContext, "optimizer_guide");
            final boolean outsideGuideShow = pref.getBoolean("PREF_KEY_HAVE_SHOWED_USER_LEAVE_TOAST_HINT", false);
            if (!outsideGuideShow) {
                final IntentFilter closeDialog = new IntentFilter ();
                closeDialog.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver(this);
                registerReceiver(homeKeyReceiver, closeDialog);
            }
             // One receiver handles the session, attribution and autopilot broadcasts. The
             // permission argument limits delivery to senders holding
             // ReceiverPermissions.forContext(this), and the null scheduler delivers on the main
             // thread.
             IntentFilter sessionFilter = new IntentFilter();
             sessionFilter.addAction("hs.app.session.SESSION_START");
             sessionFilter.addAction("hs.app.session.SESSION_END");
             sessionFilter.addAction("hs.app.appsflyer.result");
             sessionFilter.addAction("net.vallara.autopilot.CONFIG_FETCH_FINISHED");
             SessionEventReceiver sessionReceiver = new SessionEventReceiver(this);
             registerReceiver(sessionReceiver, sessionFilter, ReceiverPermissions.forContext(this), null);

             // Several instances are shared across registries. rule goes to both ResultPageManager
             // and FullscreenAdManager. The scan, notify, accessibility and usage creators act as
             // recommend rules, done-back content and main-back placements at once, so any state
             // they hold is seen by all three centers.
             Rule rule = new Rule();
             PlacementRule ruleNew = new PlacementRule();
        RecommendRule recommendRule = new RecommendRule();
        JunkContentCreator presenterCreator = new JunkContentCreator();
        BoostContentCreator junkCreator = new BoostContentCreator();
        CleanContentCreator cleanCreator = new CleanContentCreator();
        SafetyContentCreator safetyCreator = new SafetyContentCreator();
        SecurityCardFactoryHelper securityHelper = new SecurityCardFactoryHelper();
        ScanContentCreator scanCreator = new ScanContentCreator();
        NotifyContentCreator notifyCreator = new NotifyContentCreator();
        AccessibilityContent accessCreator = new AccessibilityContent();
        UsageAccessContent usageCreator = new UsageAccessContent();
        SecurityPromoteAlert securityPromoteAlert = new SecurityPromoteAlert();
        // FeedbackRecommend, UpgradeRecommend, OptimizeRecommend and NotifyRecommend are
        // registered only as content here, not as recommend rules.
        ContentRegistry.getInstance().register(ruleNew);
             ContentRegistry.getInstance().register(new FeedbackRecommend());
             ContentRegistry.getInstance().register(new UpgradeRecommend());
             ContentRegistry.getInstance().register(presenterCreator);
             ContentRegistry.getInstance().register(new OptimizeRecommend());
             ContentRegistry.getInstance().register(securityHelper);
             ContentRegistry.getInstance().register(junkCreator);
             ContentRegistry.getInstance().register(cleanCreator);
             ContentRegistry.getInstance().register(safetyCreator);
             ContentRegistry.getInstance().register(new NotifyRecommend());
             ContentRecommendCenter.InstanceHolder.getInstance().registerRule(scanCreator);
        ContentRecommendCenter.InstanceHolder.getInstance().registerRule(notifyCreator);
        ContentRecommendCenter.InstanceHolder.getInstance().registerRule(accessCreator);
        ContentRecommendCenter.InstanceHolder.getInstance().registerRule(usageCreator);
        ContentRecommendCenter.InstanceHolder.getInstance().registerRule(new ChargingReportLauncher());
        ContentRecommendCenter.InstanceHolder.getInstance().registerRule(securityPromoteAlert);
        DoneBackContentCenter.InstanceHolder.getInstance().registerContent(scanCreator);
        DoneBackContentCenter.InstanceHolder.getInstance().registerContent(notifyCreator);
        DoneBackContentCenter.InstanceHolder.getInstance().registerContent(accessCreator);
        DoneBackContentCenter.InstanceHolder.getInstance().registerContent(usageCreator);
        DoneBackContentCenter.InstanceHolder.getInstance().registerContent(securityPromoteAlert);
        DoneBackContentCenter.InstanceHolder.getInstance().registerContent(new BoostDoneBackContent());
             DoneBackContentCenter.InstanceHolder.getInstance().registerContent(new CleanDoneBackContent());
             DoneBackContentCenter.InstanceHolder.getInstance().registerContent(new CpuDoneBackContent());
             DoneBackContentCenter.InstanceHolder.getInstance().registerContent(new BatteryDoneBackContent());
             MainBackLauncherManager.InstanceHolder.getInstance().addPlacement(scanCreator);
             MainBackLauncherManager.InstanceHolder.getInstance().addPlacement(notifyCreator);
             MainBackLauncherManager.InstanceHolder.getInstance().addPlacement(accessCreator);
             MainBackLauncherManager.InstanceHolder.getInstance().addPlacement(usageCreator);
             MainBackLauncherManager.InstanceHolder.getInstance().addPlacement(new AccessibilityPlacement());

        ResultPageManager.getInstance().register(rule);
        ResultPageManager.getInstance().register(recommendRule);
        FullscreenAdManager.getInstance().register(rule);
        FullscreenAdManager.getInstance().register(new BoostFullscreenAd());
        FullscreenAdManager.getInstance().register(new CleanFullscreenAd());
        FullscreenAdManager.getInstance().register(new CpuFullscreenAd());
        FullscreenAdManager.getInstance().register(new BatteryFullscreenAd());

             SecurityCardManager.InstanceHolder.getInstance().register(new AppLockCardProvider());
             SecurityCardManager.InstanceHolder.getInstance().register(new BrowsingHistoryIssue());
             SecurityCardManager.InstanceHolder.getInstance().register(new CallAssistantCardProvider());
             SecurityCardManager.InstanceHolder.getInstance().register(new ClipboardIssue());
             SecurityCardManager.InstanceHolder.getInstance().register(new RealTimeProtectionIssue());
             SecurityCardManager.InstanceHolder.getInstance().register(new MessageAssistantCardProvider());
             SecurityCardManager.InstanceHolder.getInstance().register(new ContactsIssue());
             SecurityCardManager.InstanceHolder.getInstance().register(new ChargingReportSecurityItem());
        SecurityCardManager.InstanceHolder.getInstance().register(new WifiSpeedMonitorSecurityProvider());
        SecurityCardManager.InstanceHolder.getInstance().register(new ScanSafeProvider());
        SecurityCardManager.InstanceHolder.getInstance().register(new SecurityPromoteSafeProvider());
        SecurityCardManager.InstanceHolder.getInstance().register(new BrowsingHistorySafeProvider());
        SecurityCardManager.InstanceHolder.getInstance().register(new RealTimeProtectionSafeProvider());
        SecurityCardManager.InstanceHolder.getInstance().register(new ClipboardSafeProvider());
        SecurityCardManager.InstanceHolder.getInstance().register(new ChargingReportSafeSpec());
        SecurityCardManager.InstanceHolder.getInstance().register(new AppLockSafeCardProvider());

        CardManager.getInstance().register(new StatusCard());
        CardManager.getInstance().register(new FeatureCard());
        CardManager.getInstance().register(new BoostCard());
        CardManager.getInstance().register(new ChargeCard());
        CardManager.getInstance().register(new CleanCard());
        CardManager.getInstance().register(new PowerCard());
        CardManager.getInstance().register(new TrafficCard());
        CardManager.getInstance().register(new RiskCard());
        CardManager.getInstance().register(new NetworkCard());
        CardManager.getInstance().register(new WifiCard());
              CardManager.getInstance().register(new AppCard());
              CardManager.getInstance().register(new SecurityCardFactory());
              CardManager.getInstance().register(new SecurityCard());
              // Settings sections enter SettingsManager in the order of the addSection calls, not
              // their variable numbers, so the section held in section6 is added before section5.
              final SettingsSection section1 = new SettingsSection(R.string.a2m);
            section1.addItem(new BatterySettingItem());
            section1.addItem(new CleanSettingItem());
            section1.addItem(new NotifySettingItem());

        SettingsManager.getInstance().addSection(section1);

        final SettingsSection section2 = new SettingsSection(R.string.a3k);
            section2.addItem(new ScanSettingItem());
            section2.addItem(new LockSettingItem());
            section2.addItem(new PrivacySettingItem());

        SettingsManager.getInstance().addSection(section2);


        final SettingsSection section3 = new SettingsSection(R.string.a45);
            section3.addItem(new ScanModeCard());
            section3.addItem(new ThemeSettingItem());
            section3.addItem(new FontSettingItem());
          section3.addItem(new UpdateSettingItem());
            section3.addItem(new AboutSettingItem());
            section3.addItem(new HelpSettingItem());
            section3.addItem(new WifiSpeedMonitorSettingCard());
        SettingsManager.getInstance().addSection(section3);

        final SettingsSection section4 = new SettingsSection(R.string.g2);
            section4.addItem(new ProfileCard());
            section4.addItem(new HistoryCard());
            section4.addItem(new PromoCard());

        SettingsManager.getInstance().addSection(section4);

        final SettingsSection section6 = new SettingsSection(R.string.a2b);
            section6.addItem(new FeedbackItem());
            section6.addItem(new ShareItem());
        SettingsManager.getInstance().addSection(section6);
        final SettingsSection section5 = new SettingsSection(R.string.a29);
            section5.addItem(new RateItem());

        SettingsManager.getInstance().addSection(section5);

        // section7 is the only section built with the extra false argument; every other section
        // uses the single-argument constructor.
        final SettingsSection section7 = new SettingsSection(R.string.a4y, false);
            section7.addItem(new ChargingPromoCard());
            SettingsManager.getInstance().addSection(section7);

            final SettingsSection section8 = new SettingsSection(R.string.a2l);
            section8.addItem(new AppVersionItem());
            section8.addItem(new LibraryVersionItem());
            section8.addItem(new ContactItem());

        SettingsManager.getInstance().addSection(section8);

            ScanModeManager.InstanceHolder.getInstance();
            PromoteForecaster.initialize();


            // The installation date is written only on the first run, so later starts keep the
            // original timestamp.
            if (FirstRunChecker.isFirstRun()) {
                final PreferenceStore prefStore = PreferenceStore.getInstance(appContext, "optimizer_app_info");
                prefStore.putLong("PREF_KEY_INSTALLATION_DATE", System.currentTimeMillis());
            }

            // Records once whether the phone has a ready SIM card.
            if (PermissionHelper.checkSelfPermission(this, "android.permission.WRITE_CONTACTS") == 0) {
                PreferenceStore cheatPref = PreferenceStore.getInstance(this, "cheat_file");
                if (!cheatPref.getBoolean("sim_card", false)) {
                    final TelephonyManager tm =
                            (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    int simState = tm.getSimState();
                    boolean simStateReady = simState == TelephonyManager.SIM_STATE_READY;
                    if (simStateReady) {
                        cheatPref.putBoolean("sim_card", true);
                    }
                    Analytics2.logEvent("If_Phone_With_SIM", "With_SIM", String.valueOf(simStateReady));
                }
            }


            // The contact flag is stored after logging whatever the outcome, so the count is sent
            // once. A null cursor or a failed query reports 0, and the finally block closes any
            // cursor that was opened.
            if (PermissionHelper.checkSelfPermission(this, "android.permission.WRITE_CONTACTS") == 0) {
                PreferenceStore cheatPref = PreferenceStore.getInstance(this, "cheat_file");
                if (!cheatPref.getBoolean("contact", false)) {
                    int contactCount = 0;
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                                null, null, null);
                        if (cursor != null) {
                            contactCount = cursor.getCount();
                        }
                    } catch (Exception e) {
                        // Do nothing.
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    Analytics2.logEvent("Phone_Contact", "count", String.valueOf(contactCount));

                    cheatPref.putBoolean("contact", true);
                }
            }


        } else if (getProcessName().equals(getPackageName() + ":work")) {
            // Work-process setup begins here. Usage scores already held are reported before they
            // are reset and reloaded.
            UsageScoreApi.instance.getManager().reportAll();
            UsageScoreApi.instance.getManager().reset();
            UsageScoreApi.instance.getManager().load();

            HSCompetitorStatisticsManager.a.a();
            CpuTemperature.init();
            InstalledAppRepository.init();

            CleanupTask.init();

            AppLockManager.init();
            CleanupProxy.instance = new CleanupProxy();
            // ScanTaskManager keeps an existing instance, while CleanupProxy and
            // AppActionMonitorManager are replaced with new ones each time this branch runs.
            if (ScanTaskManager.instance == null) {
                ScanTaskManager.instance = new ScanTaskManager();
            }

            ChargingReportManager.instance.get();

            ForegroundNotifier.init();
            AppStartupTask.init();
            AppActionMonitorManager.instance = new AppActionMonitorManager();
            OtherAppExitManager.getInstance();
            RecentAppProvider.a();
            // AssistantManager is created at startup only when the call-assistant feature is on;
            // otherwise it waits for the broadcast below.
            if (CallAssistantFeature.isEnabled()) {
                AssistantManager.Holder.getInstance();
            }
            // The security page's call assistant card announces that it turned the assistant on.
            registerReceiver(new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(Context context, android.content.Intent intent) {
                    AssistantManager.Holder.getInstance();
                }
            }, new IntentFilter("CALL_PERMISSION_RECEIVER_ACTION"));

            // The application is attached to EventBridge.hub in both processes, after the listener
            // above has been set.
            EventBridge.hub.getInstance().attach(this);

            // Work-process ad placements load now and rerun through PlacementConfigObserver on
            // each change.
            updateWorkProcessAdSwitch2();

            if (FeatureSwitch.isOn("ScheduledScan")) {
                // The schedule uses the scan mode stored under PREF_KEY_SCAN_MODE, and only when
                // the ScheduledScan feature switch is on.
                ScheduledScanner.schedule(this, ScanModeStore.INSTANCE.getValue("PREF_KEY_SCAN_MODE"));
            }

            IapManager.getInstance();
            IapManager.registerObserver(new PlacementConfigObserver(this, new Handler()));

            // FreezeListener keeps the Freeze placements in step with later freeze and unfreeze
            // events, after the startup check in updateWorkProcessAdSwitch2.
            AppLockManager.getInstance().listener = new FreezeListener(this);
            // rule, recommendRule, tileCreator and ruleNew are single instances shared by
            // FastBoostRegistry and ScanPlacementManager. FreezePlacementManager takes only rule
            // and recommendRule, plus its own objects.
            Rule rule = new Rule();
            RecommendRule recommendRule = new RecommendRule();
            WorkTileCreator tileCreator = new WorkTileCreator();
            PlacementRule ruleNew = new PlacementRule();
            FastBoostRegistry.getInstance().register(ruleNew);
            FastBoostRegistry.getInstance().register(rule);
            FastBoostRegistry.getInstance().register(recommendRule);
            FastBoostRegistry.getInstance().register(tileCreator);
            ScanPlacementManager.getInstance().register(rule);
            ScanPlacementManager.getInstance().register(ruleNew);
            ScanPlacementManager.getInstance().register(recommendRule);
            ScanPlacementManager.getInstance().register(tileCreator);
            FreezePlacementManager.getInstance().register(rule);
            FreezePlacementManager.getInstance().register(recommendRule);
            FreezePlacementManager.getInstance().register(new FreezeDoneContent());
            FreezePlacementManager.getInstance().register(new SecurityCardFactoryHelper());
            // BoostShortcut, SecurityShortcut and ChargingTrigger are created anew for each
            // registry or listener list, so the registrations below share no instance.
            ShortcutRegistry.getInstance().register(new ChargingTrigger());
            ShortcutRegistry.getInstance().register(new ScanShortcut());
            ShortcutRegistry.getInstance().register(new SecurityShortcut());
            ShortcutRegistry.getInstance().register(new BoostShortcut());
            ShortcutRegistry.getInstance().register(new CleanShortcut());
            ShortcutRegistry.getInstance().register(new CpuShortcut());
            ShortcutRegistry.getInstance().register(new BatteryShortcut());
            OtherAppExitManager.getInstance().addHandler(new BoostShortcut());
            OtherAppExitManager.getInstance().addHandler(new SecurityShortcut());
            ActionRegistry.getInstance().register(new BoostAlarm());
            ActionRegistry.getInstance().register(new BoostReminderAlarm());
            ActionRegistry.getInstance().register(new CleanAlarm());
            ActionRegistry.getInstance().register(new CpuAlarm());
            ActionRegistry.getInstance().register(new BatteryAlarm());
            ActionRegistry.getInstance().register(new WifiAlarm());
            ActionRegistry.getInstance().register(new UsageAlarm());
            ActionRegistry.getInstance().register(new SecurityAlarm());
            ActionRegistry.getInstance().register(new ChargingAlarm());
            ActionRegistry.getInstance().register(new SecurityShortcut());
            ActionRegistry.getInstance().register(new AppLockAlarm());
            InstallPlacementManager.getInstance().addPlacement(new ScanInstallPlacement());
            InstallPlacementManager.getInstance().addPlacement(new AppLockInstallPlacement());
            InstallPlacementManager.getInstance().addPlacement(new CleanInstallPlacement());
            InstallPlacementManager.getInstance().addPlacement(new BoostInstallPlacement());
            InstallPlacementManager.getInstance().addPlacement(new SecurityReportRule());
            // These managers expose their lists directly, so listeners are appended here without
            // any duplicate check.
            UninstallPlacementManager uninstallManager = UninstallPlacementManager.getInstance();
            WakeupListener wakeupListener = new WakeupListener();
            uninstallManager.placements.add(wakeupListener);
            ChargingStatusManager chargingStatusManager = ChargingStatusManager.getInstance();
            ChargingStatusTrigger chargingStatusTrigger = new ChargingStatusTrigger();
            chargingStatusManager.listeners.add(chargingStatusTrigger);
            ChargingMonitor chargingMonitor = ChargingMonitor.getInstance();
            ChargingTrigger chargingTrigger = new ChargingTrigger();
            chargingMonitor.listeners.add(chargingTrigger);
            AppLockPolicy appLockPolicy = AppLockPolicy.getInstance();
            AppLockListener appLockListener = new AppLockListener();
            appLockPolicy.callbacks.add(appLockListener);

            if (FirstRunChecker.isFirstRun()) {
                PreferenceStore.getInstance(appContext, "optimizer_app_lock")
                        .putBoolean("PREF_KEY_IS_AFTER_RE_LOCK_TYPE_OPTIMIZE_MOMENT_VALUE", true);
            }

            // The Wi-Fi state, session-end and power-connected receivers are registered only in
            // the work process. SESSION_END also reaches SessionEventReceiver in the main process.
            final IntentFilter wifi = new IntentFilter("android.net.wifi.STATE_CHANGE");
            WifiStateReceiver wifiStateReceiver = new WifiStateReceiver(this);
            this.registerReceiver(wifiStateReceiver, wifi);


            // FlurryRunnable uses this store for its once-a-day timestamp.
            final PreferenceStore flurryPreferences = PreferenceStore.getInstance(appContext, "optimizer_notification_flurry");

            final IntentFilter session = new IntentFilter("hs.app.session.SESSION_END");
            final FlurryReceiver sessionReceiver = new FlurryReceiver(this, flurryPreferences);
            registerReceiver(sessionReceiver, session);

            final IntentFilter charging = new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED");
            final ChargingReceiver chargingReceiver = new ChargingReceiver(this);
            registerReceiver(chargingReceiver, charging);
        }

        // Runs in every process. The observer is built with a null Handler, so onChange runs on
        // the thread that delivers the change, not the main thread.
        locale = LocaleHelper.getCurrentLocale();
        PreferenceStore.registerObserver(new ContentObserver(null) {
            @Override
            public final void onChange(boolean selfChange) {
                locale = LocaleHelper.getCurrentLocale();
            }
        }, "optimizer_setting_language", "PREF_KEY_LANGUAGE_COUNTRY");
    }

    /**
     * Runs before onCreate, so ConfigManager is ready for the configuration reads in onCreate.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ConfigManager.init();
        MultiDexHelper.install(this);
    }

    @Override
    public final String getConfigFileName() {
        return "config-r.ya";
    }

    /**
     * Keeps locale current when the system configuration changes while the process runs.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        locale = LocaleHelper.getCurrentLocale();
    }

    /**
     * Main-process ad setup, run at startup and on each AdsConfigObserver change. Cable is loaded
     * while nothing is loaded and shown once it is; BannerExpress is shown every time.
     */
    static void initAdPlacements() {
        AdLoaderFactory.getInstance().load("BoostDone", "RewardVideo", "ManyInOne", "HomeApp");
        InterstitialAdManager.getInstance().load(new String[]{"Wire"});

         if (!CableAdPolicy.isCableLoaded()) {
            ExpressAdManager.getInstance().load(new String[]{"Cable"});
        } else {
            ExpressAdManager.getInstance().show("Cable");
        }
        ExpressAdManager.getInstance().show("BannerExpress");
    }

    /**
     * Work-process ad setup, run at startup and on each PlacementConfigObserver change. Freeze ads
     * are added only while app lock is on, matching FreezeListener.onFreeze. This method never
     * deactivates them; that is left to onUnfreeze.
     */
    static void updateWorkProcessAdSwitch2() {
        AdLoaderFactory.getInstance().load("PromoteCard", "CableReport");

        boolean haveAppLockTurnON = AppLockManager.getInstance().lockEnabled.get();
        Logger.debug("OPTIMIZER_APPLICATION", "updateWorkProcessAdSwitch() haveAppLockTurnON is ".concat(String.valueOf(haveAppLockTurnON)));
        if (haveAppLockTurnON) {
            AdLoaderFactory.getInstance().load(new String[]{"Freeze"});
            if (AdSupport.isEnabled()) {
                ExpressAdManager.getInstance().show("FreezeExpress");
            }
            Logger.debug("OPTIMIZER_APPLICATION", "updateWorkProcessAdSwitch() activePlacementInProcess FREEZE ");
        }
        ExpressAdManager.getInstance().show("LumenExpress"
                , "AutomaticExpress", "WifiExpress", "ScheduledExpress");
        InterstitialAdManager.getInstance().load(new String[]{"FreezeInt"});
    }
}
