/*
 * A download progress dialog: build inflates the progress layout and keeps its bar and two texts,
 * and the three setters update those views. The setters work only after create or show has built
 * the dialog; before that the views are null. The cancel button hands each click to whatever
 * cancelListener holds at that moment.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A download with its progress, what has come of it and its whole size, and a cancel button.
 */
public class ProgressDialog extends PopupDialog {
    private final String title;
    public DialogInterface.OnClickListener cancelListener;
    private ProgressBar progressBar;
    private TextView messageText;
    private TextView sizeText;

    public ProgressDialog(Activity activity, String title) {
        super(activity);
        this.title = title;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        View content = LayoutInflater.from(activity).inflate(R.layout.download_progress, null);
        progressBar = (ProgressBar) content.findViewById(R.id.download_progress);
        messageText = (TextView) content.findViewById(R.id.download_message);
        sizeText = (TextView) content.findViewById(R.id.download_size);
        // Not cancelable, so back presses and taps outside leave the dialog open.
        builder.setTitle(title).setView(content).setCancelable(false)
                .setNegativeButton(R.string.ex, forward(new ListenerSource() {
                    @Override
                    public DialogInterface.OnClickListener get() {
                        return cancelListener;
                    }
                }));
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setSizeText(String text) {
        sizeText.setText(text);
    }
}
