/*
 * Dialog confirming that apps were locked, listing their icons in a horizontal row. The
 * constructor copies at most max package names from the given apps. onCreate picks singular or
 * plural wording from that count, attaches AppIconAdapter, and wires the close button to dismiss
 * and then run the optional callback. The adapter loads an app icon at positions 0 to 4, a fixed
 * drawable at position 5 and nothing after it.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class AppLockSuccessDialog extends AppDialog {
    /**
     * Filled only in the constructor; both the title wording and the adapter's item count read it.
     */
    private List<String> packageNames = new ArrayList<>();
    private Runnable dismissCallback;

    public AppLockSuccessDialog(Context context, List<ApplicationInfo> apps, int max, Runnable dismissCallback) {
        super(context);
        this.dismissCallback = dismissCallback;
        // Stops at whichever ends first, the list or max: for 8 apps and max 6, six names are
        // kept, and a max of zero or less keeps none.
        for (int i = 0; i < apps.size() && i < max; i++) {
            this.packageNames.add(apps.get(i).packageName);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.el);
        ((TextView) findViewById(R.id.pb)).setText(getContext().getString(
                R.string.l7,
                this.packageNames.size() == 1 ? getContext().getString(R.string.ks) : getContext().getString(R.string.kt)));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.pe);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        AppIconAdapter adapter = new AppIconAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        findViewById(R.id.oa).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Dismisses before running the callback, and skips the callback when it is null.
                AppLockSuccessDialog.this.dismiss();
                if (AppLockSuccessDialog.this.dismissCallback != null) {
                    AppLockSuccessDialog.this.dismissCallback.run();
                }
            }
        });
    }

    @Override
    protected final void onStart() {
        super.onStart();
        Analytics.logEvent("AppLock_AlertLockSuccess_Viewed");
    }

    final class AppIconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public AppIconViewHolder(View itemView) {
            super(itemView);
            this.iconView = (AppCompatImageView) itemView.findViewById(R.id.zz);
        }
    }

    final class AppIconAdapter extends RecyclerView.Adapter {
        private AppIconAdapter() {
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppIconViewHolder(View.inflate(AppLockSuccessDialog.this.getContext(), R.layout.g7, null));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AppIconViewHolder) {
                AppIconViewHolder iconHolder = (AppIconViewHolder) holder;
                // Positions 0 to 4 load the app icon by package name, and position 5 shows the
                // fixed drawable instead of the sixth app's icon. Later positions are cleared,
                // since a recycled holder may still hold an older image.
                if (position < 5) {
                    ImageLoader.with(AppLockSuccessDialog.this.getContext())
                            .load(AppLockSuccessDialog.this.packageNames.get(position))
                            .into(iconHolder.iconView);
                } else if (position == 5) {
                    iconHolder.iconView.setImageDrawable(VectorDrawableCompat.create(
                            AppLockSuccessDialog.this.getContext().getResources(),
                            R.drawable.tp,
                            null));
                } else {
                    iconHolder.iconView.setImageDrawable(null);
                }
            }
        }

        @Override
        public final int getItemCount() {
            return AppLockSuccessDialog.this.packageNames.size();
        }
    }
}
