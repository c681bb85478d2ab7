/*
 * Runs an engine update check for an activity as a chain of dialogs. checkToUpdate shows an info
 * dialog and asks EngineUpdater for update info. On success it shows either the version dialog
 * straight away or a progress dialog and a download that ends in a version dialog; on failure it
 * shows an error dialog unless the code is 1. One-element boolean arrays captured by the callbacks
 * record cancels, so late callbacks leave closed dialogs alone. Each shown dialog goes into
 * dialogs through addDialog, which prunes finished ones.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.DialogInterface;

import com.ihs.device.clean.security.HSSecurityEngineInfo;

import java.util.ArrayList;
import java.util.List;

public final class VirusDatabaseUpdater {
    /**
     * Shown dialogs; finished ones are pruned only when addDialog runs, so they stay listed until
     * the next dialog is added.
     */
    public List<PopupDialog> dialogs = new ArrayList();
    /**
     * Context for every dialog and string here, and the argument
     * DismissAndOpenSettingsClickListener passes to ActivityLauncher.launch.
     */
    Activity activity;

    public VirusDatabaseUpdater(Activity activity) {
        this.activity = activity;
    }

    // Shows the dialog reporting the given engine version
    private void showEngineVersionDialog(String version) {
        MessageDialog messageDialog = new MessageDialog(this.activity, this.activity.getString(R.string.a4w), this.activity.getString(R.string.a4v, version), this.activity.getString(R.string.a4p), this.activity.getString(R.string.ex));
        // The positive button (a4p) only dismisses; the negative button (ex) dismisses and then
        // calls ActivityLauncher.launch.
        messageDialog.positiveListener = new DismissClickListener(this, messageDialog);
        messageDialog.negativeListener = new DismissAndOpenSettingsClickListener(this, messageDialog);
        messageDialog.create();
        messageDialog.show();
        addDialog(messageDialog);
    }

    // Drops the finished dialogs and keeps track of the given one
    private void addDialog(PopupDialog popupDialog) {
        // Finished dialogs are collected first and removed after the loop, because removing from
        // an ArrayList inside its for-each loop throws ConcurrentModificationException.
        List<PopupDialog> finishedDialogs = new ArrayList<>();
        for (PopupDialog existingDialog : this.dialogs) {
            if (existingDialog.isFinished()) {
                finishedDialogs.add(existingDialog);
            }
        }
        this.dialogs.removeAll(finishedDialogs);
        finishedDialogs.clear();
        // The contains check keeps a single entry when the same dialog is added again.
        if (!this.dialogs.contains(popupDialog)) {
            this.dialogs.add(popupDialog);
        }
    }

    public final void checkToUpdate() {
        // One-element arrays let the anonymous callbacks set a flag, since captured locals must be
        // effectively final.
        final boolean[] infoCancelled = new boolean[]{false};
        final InfoDialog infoDialog = new InfoDialog(this.activity);
        infoDialog.create();
        infoDialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Marks the check as cancelled so a later onSuccess skips everything, the dismiss
                // included.
                infoCancelled[0] = true;
                infoDialog.dismiss();
            }
        };
        infoDialog.show();
        addDialog(infoDialog);
        // Set by the progress dialog's cancel button and read by onProgress and onComplete, so a
        // cancelled download stops updating or replacing the closed dialog.
        final boolean[] downloadCancelled = new boolean[]{false};
        // prepare returns an EngineUpdater; the cancel handler and the download call below obtain
        // theirs the same way.
        EngineUpdater.instance.prepare();
        EngineUpdater.checkEngineUpdateInfo(new EngineUpdater.EngineInfoCallback() {
            @Override
            public final void onSuccess(final HSSecurityEngineInfo engineInfo) {
                if (!infoCancelled[0]) {
                    infoDialog.dismiss();
                    // When a() is false there is no download, and the version dialog gets field e.
                    if (!engineInfo.a()) {
                        VirusDatabaseUpdater.this.showEngineVersionDialog(engineInfo.e);
                        Logger.log("VirusDatabaseUpdater", "start(), current engine version = " + engineInfo.e);
                        return;
                    }
                    // bytes to megabytes
                    final float sizeMb = engineInfo.h / 1048576.0f;
                    final ProgressDialog progressDialog = new ProgressDialog(VirusDatabaseUpdater.this.activity, VirusDatabaseUpdater.this.activity.getString(R.string.a4t));
                    progressDialog.create();
                    progressDialog.cancelListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface cancelDialog, int which) {
                            downloadCancelled[0] = true;
                            progressDialog.dismiss();
                            // Only a task that exists and is still running is cancelled.
                            EngineUpdater updater = EngineUpdater.instance.prepare();
                            if (updater.downloadTask != null && updater.downloadTask.running.get()) {
                                updater.downloadTask.cancel();
                            }
                        }
                    };
                    progressDialog.show();
                    VirusDatabaseUpdater.this.addDialog(progressDialog);
                    // Starting the message at 0.0 shows an amount before the first onProgress call
                    // arrives.
                    progressDialog.setMessage(VirusDatabaseUpdater.this.activity.getString(R.string.a4r, 0.0f));
                    progressDialog.setSizeText(VirusDatabaseUpdater.this.activity.getString(R.string.a4s, sizeMb));
                    EngineUpdater.instance.prepare().download(new EngineUpdater.ScanResultListener() {
                        @Override
                        public final void onProgress(int percentage) {
                            if (!downloadCancelled[0]) {
                                progressDialog.setProgress(percentage);
                                // The amount is estimated as sizeMb * percentage / 100; for
                                // example, 20 MB at 25 percent shows 5.0, and the size text is set
                                // again on each update.
                                progressDialog.setMessage(VirusDatabaseUpdater.this.activity.getString(R.string.a4r, sizeMb * percentage / 100.0f));
                                progressDialog.setSizeText(VirusDatabaseUpdater.this.activity.getString(R.string.a4s, sizeMb));
                            }
                        }

                        @Override
                        public final void onComplete() {
                            if (!downloadCancelled[0]) {
                                progressDialog.dismiss();
                                // f is tested before c, so when both hold the dialog shows g; when
                                // neither holds, the progress dialog closes with no follow-up.
                                if (engineInfo.f) {
                                    VirusDatabaseUpdater.this.showEngineVersionDialog(engineInfo.g);
                                } else if (engineInfo.c) {
                                    VirusDatabaseUpdater.this.showEngineVersionDialog(engineInfo.d);
                                }
                            }
                        }

                        @Override
                        public final void onFailed(int errCode, String msg) {
                            Logger.log("VirusDatabaseUpdater", "checkToUpdate onFailed(), code = " + errCode + ", msg = " + msg);
                            progressDialog.dismiss();
                            // Code 1 ends with no message; any other code shows an error dialog
                            // whose negative button (ex) restarts checkToUpdate from a new info
                            // dialog.
                            if (errCode != 1) {
                                final MessageDialog messageDialog = new MessageDialog(VirusDatabaseUpdater.this.activity, VirusDatabaseUpdater.this.activity.getString(R.string.a4a), VirusDatabaseUpdater.this.activity.getString(R.string.a49), VirusDatabaseUpdater.this.activity.getString(R.string.a4_), VirusDatabaseUpdater.this.activity.getString(R.string.ex));
                                messageDialog.negativeListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int i) {
                                        messageDialog.dismiss();
                                        // The retry builds new cancel flags and dialogs, so flags
                                        // set during this attempt do not affect it.
                                        VirusDatabaseUpdater.this.checkToUpdate();
                                    }
                                };
                                messageDialog.positiveListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int i) {
                                        messageDialog.dismiss();
                                    }
                                };
                                messageDialog.create();
                                messageDialog.show();
                                VirusDatabaseUpdater.this.addDialog(messageDialog);
                            }
                        }
                    });
                }
            }

            @Override
            public final void onFailed(int errCode, String msg) {
                Logger.log("VirusDatabaseUpdater", "checkEngineUpdateInfo onFailed(), code = " + errCode + ", msg = " + msg);
                infoDialog.dismiss();
                // Same rule as the download failure: code 1 shows nothing once the info dialog is
                // closed.
                if (errCode != 1) {
                    final MessageDialog messageDialog = new MessageDialog(VirusDatabaseUpdater.this.activity, VirusDatabaseUpdater.this.activity.getString(R.string.a4h), VirusDatabaseUpdater.this.activity.getString(R.string.a4g), VirusDatabaseUpdater.this.activity.getString(R.string.uu), null);
                    messageDialog.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            messageDialog.dismiss();
                        }
                    };
                    messageDialog.show();
                    VirusDatabaseUpdater.this.addDialog(messageDialog);
                }
            }
        });
    }
}
