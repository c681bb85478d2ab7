/*
 * Represents one flagged APK file as a dismissable danger card. Binding fills a VirusApkViewHolder
 * with the file's icon, names, up to three warnings and a description. Both the card and its
 * action button get one listener that discards the scan entry and hands the file to JunkCleaner,
 * wrapped by the caller's before and after callbacks. isNeeded discards the entry when its path is
 * empty or the file is gone, and every path here updates the shared SecurityScanResult singleton.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ihs.device.clean.junk.cache.nonapp.commonrule.HSCommonFileCache;
import com.ihs.device.clean.security.HSSecurityInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class VirusApkCard implements DangerCard {
    private HSSecurityInfo info;

    public VirusApkCard(HSSecurityInfo info) {
        this.info = info;
    }

    @Override
    public final void fixIssue(ThemedActivity activity, ResultCallback callback) {
        // Only records the info in the scan result's deleted list and reports success at once; it
        // does not touch the file.
        SecurityScanResult.getInstance().deletedInfos.add(info);
        callback.onResult(true);
    }

    @Override
    public final void bindViewHolder(final ThemedActivity activity, RecyclerView.ViewHolder viewHolder, final ActionListener listener) {
        // A holder of any other type is left unbound.
        if (viewHolder instanceof VirusApkViewHolder) {
            VirusApkViewHolder holder = (VirusApkViewHolder) viewHolder;
            final HSSecurityInfo apkInfo = info;
            ImageLoader.with(activity).load(apkInfo.getPath()).into(holder.icon);
            holder.packageNameText.setText(apkInfo.getPackageName());
            holder.appNameText.setText(apkInfo.getAppName());
            // Only the first three entries are read: a list of five fills rows from indexes 0 to 2
            // and ignores the rest, and a null list leaves all three null.
            String warning1 = null, warning2 = null, warning3 = null;
            List<String> warnings = apkInfo.f;
            if (warnings != null) {
                if (warnings.size() > 0) {
                    warning1 = warnings.get(0);
                }

                if (warnings.size() >= 2) {
                    warning2 = warnings.get(1);
                }

                if (warnings.size() >= 3) {
                    warning3 = warnings.get(2);
                }
            }

            // The whole block is hidden when all three are null or empty; otherwise each row is
            // shown or hidden on its own, so a recycled holder never keeps a row from another
            // card.
            if (TextUtils.isEmpty(warning1) && TextUtils.isEmpty(warning2) && TextUtils.isEmpty(warning3)) {
                holder.warningContainer.setVisibility(View.GONE);
            } else {
                holder.warningContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(warning1)) {
                    holder.warningText1.setText(warning1);
                    holder.warningText1.setVisibility(View.VISIBLE);
                    holder.warningIcon1.setVisibility(View.VISIBLE);
                } else {
                    holder.warningText1.setVisibility(View.GONE);
                    holder.warningIcon1.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(warning2)) {
                    holder.warningText2.setText(warning2);
                    holder.warningText2.setVisibility(View.VISIBLE);
                    holder.warningIcon2.setVisibility(View.VISIBLE);
                } else {
                    holder.warningText2.setVisibility(View.GONE);
                    holder.warningIcon2.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(warning3)) {
                    holder.warningText3.setText(warning3);
                    holder.warningText3.setVisibility(View.VISIBLE);
                    holder.warningIcon3.setVisibility(View.VISIBLE);
                } else {
                    holder.warningText3.setVisibility(View.GONE);
                    holder.warningIcon3.setVisibility(View.GONE);
                }
            }

            // The date is taken from the info's d field as milliseconds and printed without
            // leading zeros on month and day; it and the virus name are the two format arguments.
            holder.descriptionText.setText(activity.getString(R.string.a1q, apkInfo.getVirusName(), new SimpleDateFormat("yyyy-M-d").format(new Date(apkInfo.d))));
            // One listener instance serves both the whole card and the action button, so either
            // tap runs the same delete path.
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onBeforeClick();
                    }

                    Logger.log("Delete APK: Path=" + apkInfo.getPath());
                    // The entry leaves the scan result before cleaning starts, so it is gone
                    // whatever the clean's outcome.
                    SecurityScanResult.getInstance().discardInfo(apkInfo);
                    List<HSCommonFileCache> cleaningList = new ArrayList<>();
                    cleaningList.add(new HSCommonFileCache(new File(apkInfo.getPath())));
                    // The cleaner callbacks only log progress and outcome; nothing here reacts to
                    // a failed clean.
                    JunkCleaner.cleaner.getInstance().clean(cleaningList, new JunkCleaner.CleanListener() {
                        @Override
                        public final void onStarted() {
                            Logger.log("onStarted(), Path = " + apkInfo.getPath());
                        }

                        @Override
                        public final void onProgressUpdated(int i, int i1) {
                            Logger.log("onProgressUpdated(), i = " + i + " i1=" + i1 + apkInfo.getPath());
                        }

                        @Override
                        public final void onSucceeded() {
                            Logger.log("onSucceeded(), Path = " + apkInfo.getPath());
                        }

                        @Override
                        public final void onFailed(int i, String s) {
                            Logger.log("onFailed(), Path = " + apkInfo.getPath() + " i=" + i + " s=" + s);
                        }
                    });
                    if (listener != null) {
                        listener.onAfterClick();
                    }

                    Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked", "Content", "Apk Virus");
                }
            };
            holder.itemView.setOnClickListener(clickListener);
            holder.actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ky;
    }

    @Override
    public final int getSpanSize() {
        return 1;
    }

    @Override
    public final String getName() {
        return "VirusApk";
    }

    @Override
    public final boolean isNeeded(ThemedActivity activity) {
        // Returns true, after discarding the entry from the scan result, when the path is empty or
        // no file exists there; returns false only while the file is still present.
        String path = info.getPath();
        if (TextUtils.isEmpty(path)) {
            SecurityScanResult.getInstance().discardInfo(info);
            return true;
        }

        if (!new File(path).exists()) {
            SecurityScanResult.getInstance().discardInfo(info);
            return true;
        }

        return false;
    }

    @Override
    public final void onAttached() {

    }

    @Override
    public final void onDetached() {

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new VirusApkViewHolder(LayoutInflater.from(activity).inflate(R.layout.ky, null));
    }
}
