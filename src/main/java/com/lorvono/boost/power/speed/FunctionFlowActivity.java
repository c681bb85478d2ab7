package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A function of the main page, run from its start: it scans the device, shows what it found, acts
 * on it when the user taps the action, plays the boost animation with the result and ends on the
 * done page.
 */
public abstract class FunctionFlowActivity extends ThemedActivity {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    TextView summary;
    Button action;
    FastBoostView boostView;

    /** The function's name, as the done page and the analytics know it. */
    abstract String getModuleName();

    abstract int getTitleRes();

    abstract int getActionRes();

    /** Scans, off the main thread; returns what to say about the finding. */
    abstract CharSequence scan();

    /** Shows the finding, on the main thread. */
    void showFinding(CharSequence text) {
        summary.setText(text);
    }

    /** Acts on the finding, off the main thread; returns the result to show. */
    abstract CharSequence act();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.function_flow);
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitleRes());
        summary = (TextView) findViewById(R.id.flow_summary);
        action = (Button) findViewById(R.id.flow_action);
        action.setText(getActionRes());
        action.setEnabled(false);
        summary.setText(R.string.flow_scanning);
        PromoteUtil.preLoadAd2(getModuleName());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                CharSequence scanned;
                try {
                    scanned = scan();
                } catch (RuntimeException e) {
                    Logger.info("FunctionFlow", "scan failed: " + e);
                    e.printStackTrace();
                    scanned = getString(R.string.flow_failed);
                }
                final CharSequence finding = scanned;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showFinding(finding);
                            action.setEnabled(true);
                        }
                    }
                });
            }
        });
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.setEnabled(false);
                Analytics.logEvent("Function_Action_Clicked", "Function", getModuleName());
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        final CharSequence result = act();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    showBoost(result);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /** Plays the boost animation over the page; its end opens the done page. */
    void showBoost(final CharSequence result) {
        ViewGroup container = (ViewGroup) findViewById(R.id.flow_boost_container);
        container.setVisibility(View.VISIBLE);
        boostView = new FastBoostView(this);
        container.addView(boostView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final String title = getString(getTitleRes());
        boostView.start(getModuleName(), title, getString(R.string.flow_done), new FastBoostView.Callback() {
            @Override
            public void onFinished() {
                PromoteUtil.startPromoteActivity2(FunctionFlowActivity.this, getModuleName(), title, title, result);
                finish();
            }

            @Override
            public void onBackPressed() {
                finish();
            }
        });
        boostView.setStatusText(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (boostView != null) {
            boostView.stop();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
