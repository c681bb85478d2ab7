package com.inmobi.rendering;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for InMobi's full-screen ad activity, whose SDK is not served here. It shows the ad's
 * web view with the back and close buttons that the app's InMobiAdActivity$4, $6 and $7 handle.
 */
public class InMobiAdActivity extends Activity {
    static final String g = "InMobiAdActivity";
    /** The ad's web view. */
    WebView l;
    /** The ad container, closed by the close buttons. */
    Container k;
    /** Set once the user closes the ad. */
    boolean closedByUser;

    interface Container {
        void b();
    }

    static void access$3500(InMobiAdActivity activity) {
        activity.closedByUser = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        l = new WebView(this);
        k = new Container() {
            @Override
            public void b() {
                finish();
            }
        };
        Button back = new Button(this);
        back.setText("Back");
        back.setOnTouchListener(new InMobiAdActivity$4(this));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new InMobiAdActivity$6(this));
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(new InMobiAdActivity$7(this));
        root.addView(back);
        root.addView(close);
        root.addView(skip);
        root.addView(l, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
