/*
 * Shows the report screen opened from the security notification. It lists the apps passed in the
 * intent, each as a group row with one child row giving its count of sensitive permissions and its
 * APK size, with an ad card beneath. onCreate starts loading a native ad at once, builds the list,
 * then posts a runnable that inserts the ad container after layout and caps the list height.
 * Opening the screen broadcasts the cancel action so NotificationStore's pending list is cleared.
 * onDestroy marks the ad container destroyed and releases the ad and its loader.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SecurityReportActivity extends ThemedActivity {
    /**
     * The seven permissions counted per app, held in a TreeSet filled through an anonymous
     * subclass initializer and queried with contains.
     */
    private static final Set<String> SENSITIVE_PERMISSIONS = new TreeSet<String>() {{
        add("android.permission.CAMERA");
        add("android.permission.READ_CONTACTS");
        add("android.permission.ACCESS_FINE_LOCATION");
        add("android.permission.RECORD_AUDIO");
        add("android.permission.READ_PHONE_STATE");
        add("android.permission.BODY_SENSORS");
        add("android.permission.READ_EXTERNAL_STORAGE");
    }};

    private SectionAdapter<ListItem> adapter;
    private RecyclerView recyclerView;
    private ViewGroup cardContainer;
    private View placeholderView;
    /**
     * Created in onCreate and placed into cardContainer by the posted runnable; this activity sets
     * its fields directly.
     */
    private AdContainerView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.il);

        cardContainer = (ViewGroup) findViewById(R.id.ae5);
        placeholderView = findViewById(R.id.rt);

        adView = new AdContainerView(this);

        // Start loading the native ad right away so it may be ready when the card is shown
        final AdContainerView adContainer = adView;
        // Loading begins only when the container allows ads, no loader exists yet, and the
        // SecurityReport feature switch is not disabled. Otherwise a debug line is logged and no
        // native ad is ever set.
        if (adContainer.shouldDisplayAd && adContainer.nativeAdLoader == null
                && !FeatureSwitch.isDisabled("SecurityReport")) {
            adContainer.nativeAdLoader = AdLoaderFactory.create("ManyInOne");
            adContainer.nativeAdLoader.load(new AdLoader.Listener() {
                @Override
                public final void onAdReceived(List<NativeAd> ads) {
                    if (ads != null && !ads.isEmpty()) {
                        // Only the first ad of the batch is kept.
                        adContainer.nativeAd = ads.get(0);
                        adContainer.nativeAd.clickListener = new NativeAd.ClickListener() {
                            @Override
                            public final void onAdClicked() {
                                if (adContainer.callback != null) {
                                    // The callback is set by the posted runnable below and
                                    // finishes the activity, so an ad click closes the report.
                                    adContainer.callback.onAction("Ad");
                                }
                            }
                        };
                        // Ads can arrive before or after the card is placed. If the runnable
                        // already ran, started is true and the ad is shown here; if not, the
                        // runnable shows it later. When the runnable runs first, its
                        // showNativeAd(null) does nothing and this branch fills the card.
                        if (adContainer.started) {
                            adContainer.showNativeAd(adContainer.nativeAd);
                        }
                    } else {
                        Logger.debug(AdContainerView.TAG, "AcbNativeAdLoader(), list == null || list.isEmpty()");
                    }
                }

                @Override
                public final void onAdFinished(AdError error) {
                    Logger.debug(AdContainerView.TAG, "onAdFinished(), error = ".concat(String.valueOf(error)));
                    // Only a failed load switches to the fallback view; a null error leaves the
                    // card to onAdReceived.
                    if (error != null) {
                        adContainer.showFallbackAd();
                    }
                }
            });
        } else {
            Logger.debug(AdContainerView.TAG,
                    new StringBuilder("checkToLoadAd(), shouldDisplayAd:").append(adContainer.shouldDisplayAd)
                            .append("  nativeAdLoader == null ? ").append(adContainer.nativeAdLoader != null).toString());
        }

        // Built before the headers are set, since both header texts use the item count as their
        // quantity.
        List<ListItem> items = buildItems();

        ((TextView) findViewById(R.id.ae1)).setText(getResources().getQuantityString(R.plurals.v, items.size(), items.size()));
        ((TextView) findViewById(R.id.ae6)).setText(getResources().getQuantityString(R.plurals.t, items.size(), items.size()));
        findViewById(R.id.aef).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
                Analytics2.logEvent("SecurityReport_Clicked", "Type", "Close_Click");
            }
        });
        findViewById(R.id.bt).setVisibility(View.GONE);

        adapter = new SectionAdapter<>(items);
        adapter.init();
        recyclerView = (RecyclerView) findViewById(R.id.ae7);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Posted so it runs after the first layout pass, when recyclerView.getHeight() holds a
        // measured value.
        recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                if (adView != null) {
                    adView.setCallBack(new AdCallback() {
                        @Override
                        public void onAction(String provider) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    });
                    placeholderView.setVisibility(View.VISIBLE);
                    cardContainer.setVisibility(View.VISIBLE);
                    cardContainer.removeAllViews();
                    cardContainer.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    AdContainerView container = adView;
                    // started guards against showing twice; with ads disabled, the fallback view
                    // is used straight away.
                    if (!container.started) {
                        container.started = true;
                        if (container.shouldDisplayAd) {
                            container.showNativeAd(container.nativeAd);
                        } else {
                            container.showFallbackAd();
                        }
                    }

                    // Show at most three rows of the list above the card
                    recyclerView.getLayoutParams().height = Math.min(recyclerView.getHeight(), getResources().getDimensionPixelSize(R.dimen.qb) * 3);
                    // Applies the capped height. For example, a measured height of 900 px with qb
                    // = 120 px becomes min(900, 360) = 360 px, while a list shorter than three
                    // rows keeps its own height.
                    recyclerView.requestLayout();
                    Logger.debug("SecurityReportActivity", "cardViewContainer.addView(handlerView) SUCCESS");
                }
            }
        });

        EventTracker.logEvent("SecurityReport_Viewed");
        
        // Clears NotificationStore's pending list, so the next notification starts counting
        // afresh.
        sendBroadcast(new Intent("ACTION_CANCEL_SECURITY_REPORT_NOTIFICATION"));
    }

    /**
     * Turns each package name from the intent into its own group holding one AppItem, and only the
     * first group is created checked. The extra must be present, as the list is used without a
     * null check.
     */
    private List<ListItem> buildItems() {
        List<ListItem> items = new ArrayList<>();
        ArrayList<String> list = getIntent().getStringArrayListExtra("EXTRA_KEY_APP_LIST");
        for (int i = 0; i < list.size(); ++i) {
            AppGroup group = new AppGroup(list.get(i), i == 0);
            AppItem item = new AppItem(list.get(i), group);
            group.apps.add(item);
            items.add(group);
        }
        return items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            AdContainerView container = adView;
            // destroyed makes any later show call from a loader callback return without touching
            // views.
            container.destroyed = true;
            if (container.nativeAd != null) {
                container.nativeAd.release();
            }
            if (container.nativeAdLoader != null) {
                container.nativeAdLoader.release();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the close button and ad click paths, skips the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getCurrentTheme() {
        return R.style.ms;
    }

    /**
     * Group row for one package. When bound, checked hides expandArea and picks the arrow
     * drawable, and equality is by identity only.
     */
    final class AppGroup extends ListItem implements ExpandableGroup, ItemGroup {
        private String packageName;
        List<AppItem> apps = new ArrayList<>();
        private boolean checked;

        @Override
        public final int getLayoutId() {
            return R.layout.f_;
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(SectionAdapter adapter, LayoutInflater inflater, ViewGroup
                parent) {
            return new AppGroupViewHolder(inflater.inflate(R.layout.f_, parent, false), adapter);
        }

        @Override
        public final void bindViewHolder(SectionAdapter adapter, RecyclerView.ViewHolder viewHolder, int
                sectionPosition) {
            AppGroupViewHolder holder = (AppGroupViewHolder) viewHolder;
            holder.expandArea.setVisibility(checked ? View.GONE : View.VISIBLE);
            holder.arrow.setImageResource(checked ? R.drawable.ho : R.drawable.hp);
            ImageLoader.with(SecurityReportActivity.this).load(packageName).into(holder.icon);
            holder.titleView.setText(InstalledAppRepository.INSTANCE.getLabel(packageName));
        }

        @Override
        public final boolean isChecked() {
            return checked;
        }

        @Override
        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public final int getType() {
            return 0;
        }

        public AppGroup(String packageName, boolean checked) {
            this.packageName = packageName;
            this.checked = checked;
        }

        @Override
        public final List<AppItem> getChildren() {
            return apps;
        }

        final class AppGroupViewHolder extends GroupViewHolder {
            private ImageView icon;
            private ImageView arrow;
            private TextView titleView;
            private View expandArea;

            public AppGroupViewHolder(View view, SectionAdapter adapter) {
                super(view, adapter);
                icon = (ImageView) view.findViewById(R.id.xz);
                arrow = (ImageView) view.findViewById(R.id.sa);
                titleView = (TextView) view.findViewById(R.id.dq);
                expandArea = view.findViewById(R.id.rr);
            }

            /**
             * After the base selection handling, the row is rebound with payload true only if the
             * adapter now reports it expanded; onItemDeselected does the same when it reports it
             * collapsed.
             */
            @Override
            public final void onItemSelected(int sectionPosition) {
                super.onItemSelected(sectionPosition);
                if (ownerAdapter.isExpanded(sectionPosition)) {
                    ownerAdapter.notifyItemChanged(sectionPosition, true);
                }
            }

            @Override
            public final void onItemDeselected(int sectionPosition) {
                super.onItemDeselected(sectionPosition);
                if (!ownerAdapter.isExpanded(sectionPosition)) {
                    ownerAdapter.notifyItemChanged(sectionPosition, true);
                }
            }
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj;
        }
    }

    /**
     * Child row for one package. Its texts are computed once in the constructor, which queries the
     * package manager, and equality is by identity only.
     */
    final class AppItem extends ListItem implements ParentAware {
        private ItemGroup parent;
        String packageName;
        private String sizeText;
        private String permissionText;

        @Override
        public final int getLayoutId() {
            return R.layout.ea;
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(SectionAdapter adapter, LayoutInflater inflater,
                                                              ViewGroup parent) {
            return new AppItemViewHolder(inflater.inflate(R.layout.ea, parent, false), adapter);
        }

        @Override
        public final void bindViewHolder(SectionAdapter adapter, RecyclerView.ViewHolder viewHolder,
                                         int sectionPosition) {
            final AppItemViewHolder itemHolder = ((AppItemViewHolder) viewHolder);
            // nameView shows the permission count text, not the app name.
            itemHolder.nameView.setText(permissionText);
            itemHolder.sizeView.setText(sizeText);
            itemHolder.detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Opens the system app details screen for this package and logs the click.
                    Uri packageURI = Uri.parse("package:" + packageName);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                    Analytics2.logEvent("SecurityReport_Clicked", "Type", "Item_Click");
                }
            });
        }

        public AppItem(String packageName, ItemGroup parent) {
            this.packageName = packageName;
            this.parent = parent;

            // On NameNotFoundException the defaults stay, so a package that cannot be found shows
            // zero permissions and 0B.
            int permissionCount = 0;
            String sizeText = "0B";
            try {
                PackageManager pm = getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                String[] permissions = packageInfo.requestedPermissions;
                if (permissions != null) {
                    for (int i = 0; i < permissions.length; i++) {
                        // For example, an app requesting CAMERA, INTERNET and RECORD_AUDIO gets
                        // permissionCount 2.
                        if (SENSITIVE_PERMISSIONS.contains(permissions[i])) {
                            ++permissionCount;
                        }
                    }
                }

                long codeSize = 0L;
                ApplicationInfo source = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // Only the file at sourceDir is counted, not data or cache.
                codeSize += new File(source.sourceDir).length();

                FileSizeFormatter result = new FileSizeFormatter(codeSize);
                sizeText = result.text;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Resource strings are resolved here, so both texts are ready before any binding.
            this.permissionText = getResources().getQuantityString(R.plurals.w, permissionCount, permissionCount);
            this.sizeText = getString(R.string.a08, sizeText);
        }

        final class AppItemViewHolder extends ItemViewHolder {
            private TextView nameView;
            private TextView sizeView;
            private View detailsButton;

            public AppItemViewHolder(View view, SectionAdapter adapter) {
                super(view, adapter);
                nameView = (TextView) view.findViewById(R.id.a6v);
                sizeView = (TextView) view.findViewById(R.id.aip);
                detailsButton = view.findViewById(R.id.o6);
            }
        }

        @Override
        public final ItemGroup getParent() {
            return parent;
        }

        @Override
        public final void setParent(ItemGroup value) {
            parent = value;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj;
        }
    }
}
