/*
 * Settings-list item that shows the scheduled-scan frequency and lets the user change it in a
 * dialog with four choices. The stored mode is an int under PREF_KEY_SCAN_MODE: 1, 2 and 3 are the
 * three frequencies, and 0 or any other value counts as off. bindViewHolder shows the current
 * label and, on click, builds the dialog with its radio buttons set from the stored mode; the
 * positive button saves the choice, logs it, reschedules the scanner and refreshes the label. The
 * created dialog is kept in a field so release() can dismiss it when the list no longer needs it.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Item contract: the adapter asks isVisible, creates a holder through createViewHolder, binds it
 * with bindViewHolder, and calls release to clean up.
 */
public final class ScanModeCard implements RecyclerItem {
    /**
     * Set each time the dialog is opened and cleared by release; only the latest dialog is
     * tracked.
     */
    AlertDialog dialog;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context) {
        // Inflating with a null parent means layout parameters from the root of R.layout.ip are
        // not applied.
        return new ScanModeViewHolder(LayoutInflater.from(context).inflate(R.layout.ip, null));
    }

    @Override
    public final boolean isVisible() {
        // The card appears only while the ScheduledScan feature switch is on.
        return FeatureSwitch.isEnabled("ScheduledScan");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ip;
    }

    @Override
    public final void bindViewHolder(final Context context, SettingsAdapter adapter, final RecyclerView.ViewHolder holder) {
        // Holders from other item types are ignored rather than cast.
        if (!(holder instanceof ScanModeViewHolder)) {
            return;
        }
        final ScanModeViewHolder h = (ScanModeViewHolder) holder;
        h.titleView.setText(context.getResources().getString(R.string.a4l));
        int scanMode = ScanModeStore.INSTANCE.getValue("PREF_KEY_SCAN_MODE");
        // Shows the label for the stored mode, e.g. a stored 2 displays the string a3t.
        h.valueView.setText(getFrequencyLabel(context, scanMode));
        h.clickArea.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View v) {
                // Snapshot of the mode at the moment the dialog opens; the positive handler
                // compares it with the new choice to decide on the open/close event.
                final int currentMode;
                AlertDialogs.AlertDialogBuilder alertDialogBuilder = new AlertDialogs.AlertDialogBuilder(context);
                alertDialogBuilder.setTitle(context.getString(R.string.a43));
                View customDialogView = LayoutInflater.from(context).inflate(R.layout.la,null);
                final RadioButton every_day_rb = (RadioButton) customDialogView.findViewById(R.id.aa8);// RadioButton of Every day
                final RadioButton every_two_day_rb = (RadioButton) customDialogView.findViewById(R.id.aa_);// RadioButton of Every 2 days
                final RadioButton every_three_day_rb = (RadioButton) customDialogView.findViewById(R.id.aa9);// RadioButton of Every 3 days
                final RadioButton off_rb = (RadioButton) customDialogView.findViewById(R.id.aaa);// RadioButton of Off
                final View every_day_layout = customDialogView.findViewById(R.id.a1f);// Layout of Every day
                final View every_two_day_layout = customDialogView.findViewById(R.id.a1h);// Layout of Every 2 days
                final View every_three_day_layout = customDialogView.findViewById(R.id.a1g);// Layout of Every 3 days
                final View off_layout = customDialogView.findViewById(R.id.a1i);// Layout of Off
                currentMode = ScanModeStore.INSTANCE.getValue("PREF_KEY_SCAN_MODE");
                // Checks exactly one of the four buttons from the stored mode; 0 and any unknown
                // value fall to default and select Off.
                switch (currentMode) {
                    case 1:
                    	if (!every_day_rb.isChecked()) {
                            every_day_rb.setChecked(true);
                        }
                        if (every_two_day_rb.isChecked()) {
                            every_two_day_rb.setChecked(false);
                        }
                        if (every_three_day_rb.isChecked()) {
                            every_three_day_rb.setChecked(false);
                        }
                        if (off_rb.isChecked()) {
                            off_rb.setChecked(false);
                            break;
                        }
                        break;
                    case 2:
                        if (every_day_rb.isChecked()) {
                            every_day_rb.setChecked(false);
                        }
                        if (!every_two_day_rb.isChecked()) {
                            every_two_day_rb.setChecked(true);
                        }
                        if (every_three_day_rb.isChecked()) {
                            every_three_day_rb.setChecked(false);
                        }
                        if (off_rb.isChecked()) {
                            off_rb.setChecked(false);
                            break;
                        }
                        break;
                    case 3:
                        if (every_day_rb.isChecked()) {
                            every_day_rb.setChecked(false);
                        }
                        if (every_two_day_rb.isChecked()) {
                            every_two_day_rb.setChecked(false);
                        }
                        if (!every_three_day_rb.isChecked()) {
                            every_three_day_rb.setChecked(true);
                        }
                        if (off_rb.isChecked()) {
                            off_rb.setChecked(false);
                            break;
                        }
                        break;
                    default:
                        if (every_day_rb.isChecked()) {
                            every_day_rb.setChecked(false);
                        }
                        if (every_two_day_rb.isChecked()) {
                            every_two_day_rb.setChecked(false);
                        }
                        if (every_three_day_rb.isChecked()) {
                            every_three_day_rb.setChecked(false);
                        }
                        if (!off_rb.isChecked()) {
                            off_rb.setChecked(true);
                            break;
                        }
                        break;
                }
                // The view holds the rows; the buttons are added by the builder below.
                alertDialogBuilder.setView(customDialogView);
                alertDialogBuilder.setPositiveButton(context.getString(R.string.uu), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which)
                    {
                        // The toast view is inflated before the branch so each choice only sets
                        // its message text.
                        View toastView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.h4, null);
                        TextView message = (TextView) toastView.findViewById(R.id.m7);
                        int newMode;
                        // Reads the buttons in order and takes the first one checked; if none is
                        // checked the choice falls to Off with mode 0.
                        if (every_day_rb.isChecked()) {
                        	message.setText(context.getString(R.string.a3q));
                        	newMode = 1;
                            Analytics.logEvent("ScheduledScan_Frequency", "Frequency", "Every day");
                        } else if (every_two_day_rb.isChecked()) {
                        	message.setText(context.getString(R.string.a3u));
                            newMode = 2;
                            Analytics.logEvent("ScheduledScan_Frequency", "Frequency", "Every 2 days");
                        } else if (every_three_day_rb.isChecked()) {
                        	message.setText(context.getString(R.string.a3s));
                            newMode = 3;
                            Analytics.logEvent("ScheduledScan_Frequency", "Frequency", "Every 3 days");
                        } else {
                        	message.setText(context.getString(R.string.a3w));
                            newMode = 0;
                            Analytics.logEvent("ScheduledScan_Frequency", "Frequency", "Off");
                        }
                        // Switch events fire only on a change of state: from 0 to 1 fires "open",
                        // from 2 to 0 fires "close", and from 1 to 3 fires neither.
                        if ((currentMode == 0) && (newMode != 0)) {
                                Analytics.logEvent("ScheduledScan_Switch", "switch", "open");
                        } else if ((currentMode != 0) && (newMode == 0)) {
                                Analytics.logEvent("ScheduledScan_Switch", "switch", "close");
                        }
                        EventLogger.logEvent(AppContext.getContext(), "scheduled_scan_clicked");
                    	// The new mode is stored before scheduling so the stored value and the
                    	// scheduler agree.
                    	ScanModeStore.INSTANCE.setValue("PREF_KEY_SCAN_MODE", newMode);
                    	// Any existing schedule is cancelled first, so a change of frequency
                    	// replaces the old job instead of adding a second one.
                    	if (ScheduledScanner.isScheduled(context)) {                        	
                        	 Analytics.logEvent("ScheduledScan_Active");
                        	 ScheduledScanner.cancel(context);
                         }
                        // Schedules with the new mode whenever the feature is not disabled,
                        // including mode 0.
                        if (!FeatureSwitch.isDisabled("ScheduledScan")) {
                            ScheduledScanner.schedule(context, newMode);
                        }
                        // Updates the row in place, so the new value shows without rebinding the
                        // list.
                        String frequency = ScanModeCard.getFrequencyLabel(context, newMode);
                        h.valueView.setText(frequency);
                        // A Toast with a custom view needs setView, since makeText would use the
                        // system layout instead of h4.
                        Toast mToast = new Toast(AppContext.getContext());
                        mToast.setDuration(Toast.LENGTH_LONG);
                        mToast.setView(toastView);
                        mToast.show();
                    }

                });
                // Cancel has no action; the dialog closes and nothing is saved or rescheduled.
                alertDialogBuilder.setNegativeButton(context.getString(R.string.ex), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {}
                });
                // Kept in the field so release() can reach the open dialog.
                dialog = alertDialogBuilder.create();
                // Listeners and button colours are set once the dialog is shown, because
                // AlertDialog only creates its buttons then and getButton would return null
                // earlier.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public final void onShow(DialogInterface proxyIface) {
                        // Each row handler checks its own button and clears the other three, so
                        // exactly one choice stays selected.
                        every_day_layout.setOnClickListener(new View.OnClickListener() {
                        	@Override
                        	public final void onClick(View view)
                        	{
                                if (!every_day_rb.isChecked()) {
                                    every_day_rb.setChecked(true);
                                }
                                if (every_two_day_rb.isChecked()) {
                                    every_two_day_rb.setChecked(false);
                                }
                                if (every_three_day_rb.isChecked()) {
                                    every_three_day_rb.setChecked(false);
                                }
                                if (off_rb.isChecked()) {
                                    off_rb.setChecked(false);
                                }
                            }
                        });
                        every_two_day_layout.setOnClickListener(new View.OnClickListener() {
                        	@Override
                        	public final void onClick(View view)
                        	{
                                if (every_day_rb.isChecked()) {
                                    every_day_rb.setChecked(false);
                                }
                                if (!every_two_day_rb.isChecked()) {
                                    every_two_day_rb.setChecked(true);
                                }
                                if (every_three_day_rb.isChecked()) {
                                    every_three_day_rb.setChecked(false);
                                }
                                if (off_rb.isChecked()) {
                                    off_rb.setChecked(false);
                                }
                            }
                        });
                        every_three_day_layout.setOnClickListener(new View.OnClickListener() {
                        	@Override
                        	public final void onClick(View view)
                        	{
                                if (every_day_rb.isChecked()) {
                                    every_day_rb.setChecked(false);
                                }
                                if (every_two_day_rb.isChecked()) {
                                    every_two_day_rb.setChecked(false);
                                }
                                if (!every_three_day_rb.isChecked()) {
                                    every_three_day_rb.setChecked(true);
                                }
                                if (off_rb.isChecked()) {
                                    off_rb.setChecked(false);
                                }
                            }
                        });
                        off_layout.setOnClickListener(new View.OnClickListener() {
                        	@Override
                        	public final void onClick(View view)
                        	{
                                if (every_day_rb.isChecked()) {
                                    every_day_rb.setChecked(false);
                                }
                                if (every_two_day_rb.isChecked()) {
                                    every_two_day_rb.setChecked(false);
                                }
                                if (every_three_day_rb.isChecked()) {
                                    every_three_day_rb.setChecked(false);
                                }
                                if (!off_rb.isChecked()) {
                                    off_rb.setChecked(true);
                                }
                            }
                        });
                        AlertDialog dialog = (AlertDialog) proxyIface;
                        // Gives the positive and negative buttons separate colours from kt and ks.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(AppContext.getContext(),R.color.kt));
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(AppContext.getContext(),R.color.ks));
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {}
                });
                // Any exception from show is swallowed, so a failed show leaves the card without a
                // dialog instead of crashing the list.
                try {
                    dialog.show();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public final void release() {
        // Dismisses only a dialog that is still showing, then drops the reference whether it was
        // showing or not.
        if (dialog != null) {
            if (dialog.isShowing()){
            	dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Maps a mode to its label: 1 gives a3p, 2 gives a3t, 3 gives a3r, and 0, negative or any
     * larger value gives a3v.
     */
    static String getFrequencyLabel(Context mContext, int frequency) {
        String frequencyLabel = null;
        switch (frequency) {
            case 1:
            	frequencyLabel = mContext.getString(R.string.a3p);
                break;
            case 2:
            	frequencyLabel = mContext.getString(R.string.a3t);
                break;
            case 3:
            	frequencyLabel = mContext.getString(R.string.a3r);
                break;
            default:
            	frequencyLabel = mContext.getString(R.string.a3v);
                break;
        }
        return frequencyLabel;
    }
}
