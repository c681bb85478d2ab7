/*
 * Represents one installed app flagged by the security scan as a dismissable danger card. Binding
 * fills a VirusAppViewHolder and wires three actions. Tapping the card opens a detail dialog with
 * trust and uninstall choices, the ignore button stops the app and removes the issue from the
 * shared SecurityScanResult, and the uninstall button opens the system uninstall screen. fixIssue
 * also starts that uninstall, guarded by the fixing flag that onAttached clears. isNeeded removes
 * the issue once the package is no longer installed.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ihs.device.clean.security.HSSecurityInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class VirusAppCard implements DangerCard {
    /**
     * Set when fixIssue starts an uninstall and cleared only in onAttached, so any fix request
     * made in between is refused.
     */
    private boolean fixing;
    private HSSecurityInfo info;

    public VirusAppCard(HSSecurityInfo info) {
        this.info = info;
    }

    @Override
    public final void fixIssue(ThemedActivity activity, ResultCallback callback) {
        // A request made while the flag is set reports false at once; the accepted request below
        // does not call the callback.
        if (fixing) {
            callback.onResult(false);
            return;
        }

        fixing = true;
        uninstall(activity, info);
    }

    @Override
    public final void bindViewHolder(final ThemedActivity activity, RecyclerView.ViewHolder viewHolder, final ActionListener listener) {
        if (viewHolder instanceof VirusAppViewHolder) {
            VirusAppViewHolder holder = (VirusAppViewHolder) viewHolder;
            final HSSecurityInfo appInfo = info;
            ImageLoader.with(activity).load(appInfo.getPath()).into(holder.icon);
            holder.packageNameText.setText(appInfo.getPackageName());
            holder.appNameText.setText(appInfo.getAppName());
            // Unlike the APK card, the date comes from the info's b field; month and day print
            // without leading zeros.
            holder.descriptionText.setText(activity.getString(R.string.a1u, appInfo.getVirusName(), (new SimpleDateFormat("yyyy-M-d")).format(new Date(appInfo.b))));
            // Warning rows follow the APK card's rules: at most the first three entries are read,
            // and each row is shown or hidden on its own so a recycled holder is fully reset.
            String warning1 = null, warning2 = null, warning3 = null;
            List<String> warnings = appInfo.f;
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

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onBeforeClick();
                    }

                    // The dialog view is inflated fresh on every tap; its views are held as finals
                    // so the show listener can fill them.
                    AppDialog.AppDialogBuilder builder = new AppDialog.AppDialogBuilder(activity);
                    View content = LayoutInflater.from(activity).inflate(R.layout.l2, null);
                    final AppCompatImageView iconImage = (AppCompatImageView) content.findViewById(R.id.aen);
                    final TextView appNameText = (TextView) content.findViewById(R.id.aep);
                    // The containers and text views are parallel arrays: index i in each matches
                    // entry i of the warnings list.
                    final View[] warningContainers = {content.findViewById(R.id.aex), content.findViewById(R.id.aey), content.findViewById(R.id.aez)};
                    final TextView[] warningTextViews = {(TextView) content.findViewById(R.id.aeu), (TextView) content.findViewById(R.id.aev), (TextView) content.findViewById(R.id.aew)};
                    final TextView virusNameText = (TextView) content.findViewById(R.id.af0);
                    final TextView summaryText = (TextView) content.findViewById(R.id.ael);
                    final TextView sourceAPKText = (TextView) content.findViewById(R.id.aes);
                    final TextView trustButton = (TextView) content.findViewById(R.id.aeo);
                    final TextView uninstallButton = (TextView) content.findViewById(R.id.af1);
                    builder.setView(content);
                    final AppDialog dialog = builder.create();
                    // Contents are filled only when the dialog is shown, not when it is built.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public final void onShow(DialogInterface dialogInterface) {
                            ImageLoader.with(activity).load(appInfo.getPath()).into(iconImage);
                            appNameText.setText(appInfo.getAppName());
                            List<String> warnings = appInfo.f;
                            for (int i = 0; i < warningContainers.length; ++i) {
                                // A row is shown only if the list exists, has an entry at i and
                                // that entry is non-empty; a two-entry list shows rows 0 and 1 and
                                // hides row 2.
                                if (warnings != null && i < warnings.size() && !TextUtils.isEmpty(warnings.get(i))) {
                                    warningContainers[i].setVisibility(View.VISIBLE);
                                    warningTextViews[i].setText(warnings.get(i));
                                } else {
                                    warningContainers[i].setVisibility(View.GONE);
                                }
                            }

                            virusNameText.setText(appInfo.getVirusName());
                            summaryText.setText(appInfo.e());
                            sourceAPKText.setText(appInfo.getPublicSourceDir());
                            // Trust force-stops the app and closes the dialog; it leaves the issue
                            // in the scan result.
                            trustButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    AppUtils.forceStopApp(activity, appInfo.getPackageName());
                                    dialog.dismiss();
                                }
                            });
                            // This uninstall skips the fixing flag, so it can open the uninstall
                            // screen even while a fixIssue request is pending.
                            uninstallButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    uninstall(activity, appInfo);
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    // The analytics event is logged as soon as the dialog is shown, whatever the
                    // user picks in it.
                    activity.showDialog(dialog);

                    Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked", "Content", "App Virus");
                }
            });
            // Ignore force-stops and kills the app, then removes the issue; onConfirmed runs only
            // after all three steps.
            holder.ignoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onBeforeClick();
                    }

                    AppUtils.forceStopApp(activity, appInfo.getPackageName());
                    AppUtils.killApp(activity, appInfo.getPackageName());
                    SecurityScanResult.getInstance().removeIssue(appInfo);
                    if (listener != null) {
                        listener.onConfirmed();
                    }
                }
            });

            // Like the dialog's uninstall, this skips the fixing flag and sends no after-callback.
            holder.uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onBeforeClick();
                    }

                    uninstall(activity, appInfo);

                    Analytics.logEvent("Security_PageIssuesDetail_CardVirus_BtnUninstall_Clicked");
                }
            });
        }
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.kx;
    }

    @Override
    public final int getSpanSize() {
        return 1;
    }

    @Override
    public final String getName() {
        return "VirusApp";
    }

    @Override
    public final boolean isNeeded(ThemedActivity activity) {
        // Returns false while the package is installed; once it is gone, the app is killed by
        // package name, the issue is removed from the scan result and true is returned.
        String packageName = info.getPackageName();
        if (PackageUtils.isInstalled(packageName)) {
            return false;
        }

        AppUtils.killApp(AppContextHolder.get(), info.getPackageName());
        SecurityScanResult.getInstance().removeIssue(this.info);
        return true;
    }

    @Override
    public final void onAttached() {
        // Clearing the flag here lets fixIssue start an uninstall again each time the card is
        // attached.
        fixing = false;
    }

    @Override
    public final void onDetached() {

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ThemedActivity activity) {
        return new VirusAppViewHolder(LayoutInflater.from(activity).inflate(R.layout.kx, null));
    }

    /**
     * Sends an ACTION_DELETE intent with a package: URI, which opens the system uninstall screen
     * for that package; the result is not tracked here.
     */
    static void uninstall(ThemedActivity activity, HSSecurityInfo info) {
        Intent intent = new Intent("android.intent.action.DELETE");
        intent.setData(Uri.parse("package:" + info.getPackageName()));
        activity.startActivity(intent);
    }
}
