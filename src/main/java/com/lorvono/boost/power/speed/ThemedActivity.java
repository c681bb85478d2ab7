package com.lorvono.boost.power.speed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: the app theme with a support toolbar as the action bar. A screen may
 * name its own theme through getCurrentTheme, and shows its dialogs through showDialog, which
 * closes them with the screen.
 */
public class ThemedActivity extends AppCompatActivity {
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getCurrentTheme() != 0) {
            setTheme(getCurrentTheme());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBarColor();
    }

    /** Colours the status bar once the content is set; the theme's colour stays unless a screen has its own. */
    public void setStatusBarColor() {
    }

    /** 0 keeps the theme of the manifest. */
    public int getCurrentTheme() {
        return 0;
    }

    /** Shows the dialog while the screen is up; the last one shown closes with the screen. */
    public void showDialog(Dialog next) {
        if (!isFinishing()) {
            dialog = next;
            next.show();
        }
    }

    /** Whether the dialog that showDialog showed last still shows. */
    boolean isShowingDialog() {
        return dialog != null && dialog.isShowing();
    }

    /** Closes the dialog that showDialog showed last, if it still shows. */
    void closeDialog() {
        if (isShowingDialog()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        super.onDestroy();
    }
}
