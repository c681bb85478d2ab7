/*
 * Shows a FastBoostView, even over the lock screen, starting it with two strings and the
 * EXTRA_KEY_TYPE_FROM extra. It then starts two memory scans. One uses a request from
 * AdRequestFactory, and the other uses ResultScanListener, which writes the status text into
 * boostView. The screen closes when the view finishes or its ad closes. Back presses are ignored,
 * and finish runs without an animation.
 */
package com.lorvono.boost.power.speed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

public class ChargingResultActivity extends ThemedActivity {
    /**
     * Package-private so ResultScanListener can set its status text.
     */
    FastBoostView boostView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets the window appear above the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.boostView = new FastBoostView(this);
        this.boostView.setAdListener(new FastBoostView.AdListener() {
            public final void onClosed() {
                String contentUri = getIntent().getStringExtra("EXTRA_KEY_CONTENT_URI");
                // Observers of the given content URI are notified before finishing; without the
                // extra, no notification is sent.
                if (!TextUtils.isEmpty(contentUri)) {
                    ChargingResultActivity.this.getContentResolver().notifyChange(Uri.parse(contentUri), null);
                }
                ChargingResultActivity.this.finish();
            }
        });
        setContentView(this.boostView);
        String entrance = getString(R.string.v0);
        String rootTitle = getString(R.string.t2);
        String typeFrom = getIntent().getStringExtra("EXTRA_KEY_TYPE_FROM");


        this.boostView.start(typeFrom, rootTitle, entrance, new FastBoostView.Callback() {
            public final void onFinished() {
                ChargingResultActivity.this.finish();
            }

            // Left empty so back handling inside the view does nothing.
            public final void onBackPressed() {
            }
        });
        MemoryScanner.instance.get().scan(AdRequestFactory.create(false));
        MemoryScanner.instance.get().scan(new ResultScanListener(this));
        CacheWarmer.warm();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // boostView is assigned at the start of onCreate, before anything else can fail.
        this.boostView.stop();
    }

    @Override
    public int getCurrentTheme() {
        return R.style.mu;
    }

    /**
     * Clears the pending transition after super.finish so both close paths leave without an
     * animation.
     */
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);
    }
}
