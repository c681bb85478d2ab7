/*
 * Runs a security scan and shows its outcome as cards. onCreate starts the engine, and when the
 * engine reports its info, startScan scans either the installed apps or the APK files found on
 * external storage. finishScan stores the counts in ScanRecord and loads the danger cards from
 * SecurityCardManager. refresh reloads the safe cards, the status line and the fix-all button, and
 * every path that drops a danger card goes through removeCard, which calls refresh. The
 * scan-pending flag is set before the engine starts and is cleared on completion, cancellation or
 * engine error.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ihs.device.clean.junk.cache.nonapp.commonrule.HSCommonFileCache;
import com.ihs.device.clean.security.HSSecurityEngineInfo;
import com.ihs.device.clean.security.HSSecurityInfo;
import com.ihs.device.common.HSAppFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The security scan: it starts the engine, scans the installed apps (or, with
 * EXTRA_KEY_SCAN_FILES, the APK files on storage) with progress, then lists the danger cards and
 * the safe cards of SecurityCardManager. A fixed, ignored or resolved card leaves the list.
 */
public class SecurityDetailActivity extends ThemedActivity {
    public static final String EXTRA_KEY_SCAN_FILES = "EXTRA_KEY_SCAN_FILES";

    /**
     * True unless the intent asks for files through EXTRA_KEY_SCAN_FILES; it picks the scan
     * target, the title, and which cards and records apply.
     */
    private boolean scanApps;
    /**
     * Empty until the engine reports its info; it appears in the status text.
     */
    private String engineVersion = "";
    /**
     * Null until a scan starts; onDestroy cancels it if it is still running.
     */
    private ScanManager scanManager;
    private TextView statusText;
    private ProgressBar progressBar;
    private View fixAllButton;
    /**
     * Danger cards take the first adapter positions and safe cards follow; the span lookup and
     * CardsAdapter both index by this split.
     */
    final List<DangerCard> dangerCards = new ArrayList<>();
    final List<SafeCard> safeCards = new ArrayList<>();
    private final CardsAdapter adapter = new CardsAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_detail);
        scanApps = !getIntent().getBooleanExtra(EXTRA_KEY_SCAN_FILES, false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.security_toolbar);
        toolbar.setTitle(scanApps ? R.string.security_title : R.string.security_files_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        statusText = (TextView) findViewById(R.id.security_status);
        progressBar = (ProgressBar) findViewById(R.id.security_progress);
        fixAllButton = findViewById(R.id.security_fix_all);
        fixAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fixAll();
            }
        });
        findViewById(R.id.security_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VirusDatabaseUpdater(SecurityDetailActivity.this).checkToUpdate();
            }
        });

        RecyclerView list = (RecyclerView) findViewById(R.id.security_cards);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Two columns: a danger card takes its own span size capped at 2, e.g. 1 for half a row,
        // while every safe card takes the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A card wider than the grid takes the whole row.
                return position < dangerCards.size() ? Math.min(dangerCards.get(position).getSpanSize(), 2) : 2;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        // Marks the results as not final until finishScan, onCancelled or the engine error clears
        // the flag.
        ScanRecord.setScanPending(this, true);
        statusText.setText(R.string.security_engine_starting);
        EngineUpdater.instance.prepare().startEngine(1, new EngineUpdater.EngineInfoListener2() {
            @Override
            public void onProgress(int percent) {
                progressBar.setProgress(percent);
            }

            @Override
            public void onEngineInfo(HSSecurityEngineInfo info) {
                engineVersion = info.e;
                // startScan is only reached from here, so no scan begins before the engine reports
                // its info.
                startScan();
            }

            @Override
            public void onError(int code, String message) {
                ScanRecord.setScanPending(SecurityDetailActivity.this, false);
                statusText.setText(getString(R.string.security_engine_error, message));
            }
        });
        Analytics.logEvent("Security_Scan_Started", "Target", scanApps ? "Apps" : "Files");
    }

    void startScan() {
        // The engine may report after the user has left; no scan is started then.
        if (isFinishing()) {
            return;
        }
        progressBar.setProgress(0);
        statusText.setText(getString(R.string.security_scanning, 0));
        final EngineUpdater.ScanProgressListener listener = new EngineUpdater.ScanProgressListener() {
            @Override
            public void onProgress(int percent) {
                progressBar.setProgress(percent);
                statusText.setText(getString(R.string.security_scanning, percent));
            }

            // Per-item results are not used; the cards come from the complete list passed to
            // onComplete.
            @Override
            public void onInfo(int index, HSSecurityInfo info) {
            }

            @Override
            public void onComplete(List<HSSecurityInfo> infos) {
                finishScan(infos);
            }

            @Override
            public void onCancelled() {
                ScanRecord.setScanPending(SecurityDetailActivity.this, false);
                statusText.setText(R.string.security_cancelled);
            }
        };
        if (scanApps) {
            // Scan type 1 covers the installed apps that the filter lets through.
            scanManager = EngineUpdater.instance.scan(1, new HSAppFilter(), listener);
            return;
        }
        // The APK files are looked for off the main thread, as the junk scan looks for them.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; each APK found becomes an HSSecurityInfo with a null
                // first argument, its file name and its path.
                List<HSCommonFileCache> files = new ArrayList<>();
                JunkManager.findApks(Environment.getExternalStorageDirectory(), Collections.<String>emptyList(), files, 0);
                final List<HSSecurityInfo> infos = new ArrayList<>();
                for (HSCommonFileCache file : files) {
                    infos.add(new HSSecurityInfo(null, new File(file.getPath()).getName(), file.getPath(), false));
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished during the file search, so the scan
                        // starts only if it has not.
                        if (!isFinishing()) {
                            scanManager = EngineUpdater.instance.scan(infos, listener);
                        }
                    }
                });
            }
        }).start();
    }

    void finishScan(List<HSSecurityInfo> infos) {
        SecurityScanResult.getInstance().setResult(infos, scanApps);
        int danger = 0;
        int warning = 0;
        for (HSSecurityInfo info : infos) {
            // Danger level 2 and above counts as a danger, 1 as a warning and 0 as neither; e.g.
            // levels 0, 1, 3 and 2 give danger 2 and warning 1.
            if (info.getDangerLevel() >= 2) {
                danger++;
            } else if (info.getDangerLevel() == 1) {
                warning++;
            }
        }
        // The browsing history count is recorded only for an app scan.
        if (scanApps) {
            ScanRecord.setBrowsingHistoryCount(this, SecurityIssueHelper.getBrowsingHistoryCount(this));
        }
        // recordScan also clears the all-resolved flag, so a later removeCard that empties the
        // list can set it again.
        ScanRecord.recordScan(this, danger, warning);
        ScanRecord.setScanPending(this, false);
        progressBar.setVisibility(View.GONE);
        dangerCards.clear();
        dangerCards.addAll(SecurityCardManager.InstanceHolder.getInstance().getDangerCards(scanApps));
        refresh();
        Analytics.logEvent("Security_Scan_Finished", "Danger", String.valueOf(danger));
    }

    /** Lists the danger cards left and the safe cards that apply now, and says how it stands. */
    void refresh() {
        safeCards.clear();
        safeCards.addAll(SecurityCardManager.InstanceHolder.getInstance().getSafeCards(scanApps));
        if (dangerCards.isEmpty()) {
            statusText.setText(getString(R.string.security_safe, engineVersion));
        } else {
            // The quantity string takes the card count twice, once to choose the plural form and
            // once as an argument, followed by the engine version.
            statusText.setText(getResources().getQuantityString(R.plurals.security_issues, dangerCards.size(), dangerCards.size(), engineVersion));
        }
        fixAllButton.setVisibility(dangerCards.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    void removeCard(DangerCard card) {
        // Does nothing for a card that is no longer in the list, so a card removed twice, by a
        // callback and by onResume, refreshes only once.
        if (dangerCards.remove(card)) {
            // Only an app scan that ends with every danger card gone sets the all-resolved flag.
            if (dangerCards.isEmpty() && scanApps) {
                ScanRecord.setAllResolved(this, true);
            }
            refresh();
        }
    }

    void fixAll() {
        // Iterates a copy because a successful fix calls removeCard and changes dangerCards during
        // the loop; a failed fix leaves the card in place.
        for (final DangerCard card : new ArrayList<>(dangerCards)) {
            card.fixIssue(this, new DangerCard.ResultCallback() {
                @Override
                public void onResult(boolean succeeded) {
                    if (succeeded) {
                        removeCard(card);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // What was fixed elsewhere (an app uninstalled, a file gone) leaves the list.
        for (DangerCard card : new ArrayList<>(dangerCards)) {
            // Each card whose isNeeded returns true is removed; a copy is walked because
            // removeCard changes the list.
            if (card.isNeeded(this)) {
                removeCard(card);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // A scan that is still running is cancelled when the screen is destroyed.
        if (scanManager != null && scanManager.running.get()) {
            scanManager.cancel();
        }
        super.onDestroy();
    }

    /** One view type a card, since each card makes its own holder. */
    final class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each distinct card object, compared by identity, gets its index here as its view type;
         * entries are never removed, so a type stays valid for the adapter's whole life.
         */
        private final List<Object> viewTypes = new ArrayList<>();

        @Override
        public int getItemCount() {
            return dangerCards.size() + safeCards.size();
        }

        private Object cardAt(int position) {
            return position < dangerCards.size() ? dangerCards.get(position) : safeCards.get(position - dangerCards.size());
        }

        @Override
        public int getItemViewType(int position) {
            Object card = cardAt(position);
            for (int i = 0; i < viewTypes.size(); i++) {
                if (viewTypes.get(i) == card) {
                    return i;
                }
            }
            viewTypes.add(card);
            return viewTypes.size() - 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Object card = viewTypes.get(viewType);
            RecyclerView.ViewHolder holder = card instanceof DangerCard
                    ? ((DangerCard) card).createViewHolder(SecurityDetailActivity.this)
                    : ((SafeCard) card).createViewHolder(SecurityDetailActivity.this);
            // Cards make their views without a parent, so the holder gets full-width, wrap-height
            // layout params here.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < dangerCards.size()) {
                final DangerCard card = dangerCards.get(position);
                card.bindViewHolder(SecurityDetailActivity.this, holder, new CardListener(card));
            } else {
                safeCards.get(position - dangerCards.size()).bindViewHolder(SecurityDetailActivity.this, holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // The adapter position can be -1 for a holder that is being removed; such holders and
            // all safe cards get no attach or detach call.
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < dangerCards.size()) {
                dangerCards.get(position).onAttached();
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < dangerCards.size()) {
                dangerCards.get(position).onDetached();
            }
        }
    }

    /** A card leaves the list once it is fixed, ignored or dismissed. */
    final class CardListener implements DangerCard.ActionListener {
        private final DangerCard card;

        CardListener(DangerCard card) {
            this.card = card;
        }

        @Override
        public void onConfirmed() {
            removeCard(card);
        }

        @Override
        public void onCancelled() {
            removeCard(card);
        }

        /**
         * Does nothing; each of the other four callbacks removes the card through removeCard.
         */
        @Override
        public void onBeforeClick() {
        }

        @Override
        public void onAfterClick() {
            removeCard(card);
        }

        @Override
        public void onDismissed() {
            removeCard(card);
        }
    }
}
