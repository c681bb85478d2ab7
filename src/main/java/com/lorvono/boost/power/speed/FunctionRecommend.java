package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * Content that recommends one function of the app (the screen it opens, under its label), for
 * every placement that shows content: a dialog over a screen of the app, the fast boost's card, a
 * route after a function, or the screen itself where no screen of the app is up (leaving another
 * app, an install, a shortcut). It is available when its own condition holds and it has not shown
 * within the interval of the configuration (Content / type / TimeIntervalInHour, 8 hours unless
 * set).
 */
abstract class FunctionRecommend implements ContentSpec, FastBoostFactory, RecommendContentCallback, DoneBackContent,
        ContentChangeListener, AppExitHandler, ActionRequest, ActionTrigger {
    private final String type;
    private final Class<? extends Activity> target;
    private final int labelRes;

    FunctionRecommend(String type, Class<? extends Activity> target, int labelRes) {
        this.type = type;
        this.target = target;
        this.labelRes = labelRes;
    }

    /** The content's own condition, such as memory in use for the boost. */
    boolean isNeeded() {
        return true;
    }

    private PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_function_recommend");
    }

    @Override
    public String getContentType() {
        return type;
    }

    @Override
    public String getName() {
        return type;
    }

    @Override
    public String getPlacementName() {
        return type;
    }

    @Override
    public boolean isAvailable() {
        long interval = ConfigManager.getInt(8, "Application", "ContentRecommendRule", "Content", type, "TimeIntervalInHour") * 3600000L;
        return ConfigManager.getBoolean(true, "Application", "ContentRecommendRule", "Content", type, "Enable")
                && System.currentTimeMillis() - store().getLong(type, 0) >= interval && isNeeded();
    }

    @Override
    public boolean isCreatorValid() {
        return isAvailable();
    }

    @Override
    public boolean isValidForPlacement(String placement) {
        return !type.equals(placement) && isAvailable();
    }

    /** Opens the function's screen. */
    void open(Context context) {
        store().putLong(type, System.currentTimeMillis());
        Analytics.logEvent("Content_Opened", "Type", type);
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The launcher shortcut that opens the function's screen. */
    android.content.pm.ShortcutInfo createShortcut(Context context) {
        Intent intent = new Intent(context, target).setAction(Intent.ACTION_VIEW);
        return new android.content.pm.ShortcutInfo.Builder(context, type).setShortLabel(context.getString(labelRes))
                .setIcon(android.graphics.drawable.Icon.createWithResource(context, R.mipmap.ic_launcher)).setIntent(intent).build();
    }

    /** Offers the function in a dialog over the screen. */
    void offer(final ThemedActivity activity) {
        store().putLong(type, System.currentTimeMillis());
        Analytics.logEvent("Content_Shown", "Type", type);
        String label = activity.getString(labelRes);
        activity.showDialog(new AlertDialog.Builder(activity).setTitle(label)
                .setMessage(activity.getString(R.string.recommend_message, label))
                .setPositiveButton(R.string.recommend_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        open(activity);
                    }
                })
                .setNegativeButton(R.string.ex, null)
                .create());
    }

    @Override
    public void onRecommend(ThemedActivity activity) {
        offer(activity);
    }

    @Override
    public void onBind(ThemedActivity activity) {
        offer(activity);
    }

    @Override
    public void onContentUpdate(ThemedActivity activity) {
        offer(activity);
    }

    @Override
    public ContentRouter createRouter() {
        return new ContentRouter() {
            @Override
            public String getName() {
                return type;
            }

            @Override
            public void route(Activity activity, String moduleName, String origin, String toolbarTitle, CharSequence labelTitle, CharSequence labelSubtitle) {
                open(activity);
            }
        };
    }

    @Override
    public FastBoostPlacement createPlacement() {
        return new FastBoostPlacement() {
            @Override
            public String getContentType() {
                return type;
            }

            @Override
            public View createView(FastBoostPlacementListener listener) {
                final Context context = AppContext.getContext();
                Button button = new Button(context);
                button.setText(context.getString(R.string.recommend_message, context.getString(labelRes)));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(v.getContext());
                    }
                });
                return button;
            }

            @Override
            public void stop() {
            }
        };
    }

    @Override
    public void checkAndExit(String packageName, ExitCallback callback) {
        callback.onResult(isAvailable());
    }

    @Override
    public void exit() {
        tryLaunch();
    }

    @Override
    public boolean tryLaunch() {
        boolean available = isAvailable();
        if (available) {
            open(AppContext.getContext());
        }
        return available;
    }

    @Override
    public void handleRequest(String packageName, ActionCallback callback) {
        callback.onResult(tryLaunch());
    }
}
