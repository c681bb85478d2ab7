/*
 * Flattens SettingsSection lists into one RecyclerView row list. The constructor builds items
 * once: for each section it keeps only visible items, puts a header row first, a SpaceItem between
 * neighboring items and a SeparatorItem before the next section. Each row's layout id is its view
 * type; getItemViewType records the first item seen for an id in viewTypes, and onCreateViewHolder
 * asks that item for the holder. A type must therefore pass through getItemViewType before a
 * holder is created, which RecyclerView's call order provides. Binding goes back to the item at
 * each position.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Flat rows in display order, read directly by position; any change to it needs a matching
     * RecyclerView notify call to keep positions in step.
     */
    public List<RecyclerItem<? extends RecyclerView.ViewHolder>> items = new ArrayList();
    private Context context;
    /**
     * Maps a layout id to the first item seen with it. That item builds the holders for every row
     * with the id, so items sharing a layout id must build holders the others can bind, as the
     * PromoCardHolder rows on layout im do.
     */
    private SparseArray<RecyclerItem<? extends RecyclerView.ViewHolder>> viewTypes = new SparseArray();

    /**
     * Header row used for a section whose title text equals string a2k; besides the title, it
     * carries the hold-to-fetch gesture and owns a broadcast receiver that release unregisters.
     */
    final class RemoteConfigHeaderItem implements RecyclerItem {
        /**
         * Stored on bind and used by release; it is null until the first bind.
         */
        private Context context;
        /**
         * Registered lazily on the first completed hold and kept afterwards; null means there is
         * nothing to unregister.
         */
        BroadcastReceiver configReceiver;
        /**
         * Bound to the looper of the thread that builds the adapter, which must have one, such as
         * the main thread; it runs the delayed fetch.
         */
        Handler handler = new Handler();

        private RemoteConfigHeaderItem() {
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(Context context) {
            return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.iq, null));
        }

        @Override
        public final boolean isVisible() {
            return true;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.iq;
        }

        @Override
        public final void bindViewHolder(Context context, SettingsAdapter adapter, RecyclerView.ViewHolder holder) {
            if (holder instanceof TextViewHolder) {
                this.context = context;
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textViewHolder.textView.setText(context.getResources().getString(R.string.a2k));
                // Holding the header for five seconds starts a remote config fetch
                textViewHolder.textView.setOnTouchListener(new View.OnTouchListener() {
                    // One Runnable per touch listener, so removeCallbacks cancels exactly the task
                    // that ACTION_DOWN posted.
                    private Runnable fetchTask = new Runnable() {
                        @Override
                        public final void run() {
                            ToastHelper.makeText(context, "Start Fetch Remote Config", Toast.LENGTH_SHORT).show();
                            // Repeated holds reuse the first receiver instead of registering
                            // another, but each hold still starts a new fetch.
                            if (RemoteConfigHeaderItem.this.configReceiver == null) {
                                RemoteConfigHeaderItem.this.configReceiver = new BroadcastReceiver() {
                                    @Override
                                    public final void onReceive(Context context, Intent intent) {
                                        if ("hs.commons.config.CONFIG_LOAD_FINISHED".equals(intent.getAction())) {
                                            ToastHelper.makeText(context, "Fetch Remote Config Success", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                };
                                IntentFilter intentFilter = new IntentFilter();
                                intentFilter.addAction("hs.commons.config.CONFIG_LOAD_FINISHED");
                                context.registerReceiver(RemoteConfigHeaderItem.this.configReceiver, intentFilter);
                            }
                            // The receiver is registered before the fetch starts, so the finish
                            // broadcast already has a receiver waiting.
                            RemoteConfigManager.fetch(true);
                        }
                    };

                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            // A press starts the five-second timer.
                            case MotionEvent.ACTION_DOWN:
                                RemoteConfigHeaderItem.this.handler.postDelayed(this.fetchTask, 5000);
                                break;
                            // Lifting the finger, or the list taking the gesture, before five
                            // seconds removes the pending fetch.
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                RemoteConfigHeaderItem.this.handler.removeCallbacks(this.fetchTask);
                                break;
                        }
                        // Returning true consumes the whole gesture, so this view keeps receiving
                        // the UP or CANCEL event that clears the timer.
                        return true;
                    }
                });
            }
        }

        @Override
        public final void release() {
            // Runs only when a hold has registered a receiver; that hold came after a bind, so
            // this.context is set by then.
            if (this.configReceiver != null) {
                this.context.unregisterReceiver(this.configReceiver);
            }
        }
    }

    /**
     * Divider row placed between sections; it carries no data, so bind and release do nothing.
     */
    final class SeparatorItem implements RecyclerItem {
        private SeparatorItem() {
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(Context context) {
            return new SeparatorViewHolder(LayoutInflater.from(context).inflate(R.layout.is, null));
        }

        @Override
        public final boolean isVisible() {
            return true;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.is;
        }

        @Override
        public final void bindViewHolder(Context context, SettingsAdapter adapter, RecyclerView.ViewHolder holder) {
        }

        @Override
        public final void release() {
        }
    }

    final class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public SeparatorViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Gap row placed between neighboring visible items of a section, never after its last item.
     */
    final class SpaceItem implements RecyclerItem {
        private SpaceItem() {
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(Context context) {
            return new SpaceViewHolder(LayoutInflater.from(context).inflate(R.layout.it, null));
        }

        @Override
        public final boolean isVisible() {
            return true;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.it;
        }

        @Override
        public final void bindViewHolder(Context context, SettingsAdapter adapter, RecyclerView.ViewHolder holder) {
        }

        @Override
        public final void release() {
        }
    }

    final class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Section title row showing the string resource textRes.
     */
    final class TextItem implements RecyclerItem {
        private int textRes;

        public TextItem(int textRes) {
            this.textRes = textRes;
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(Context context) {
            return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.ir, null));
        }

        @Override
        public final boolean isVisible() {
            return true;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.ir;
        }

        @Override
        public final void bindViewHolder(Context context, SettingsAdapter adapter, RecyclerView.ViewHolder holder) {
            if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).textView.setText(this.textRes);
            }
        }

        @Override
        public final void release() {
        }
    }

    final class TextViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TextViewHolder(View view) {
            super(view);
            // TextItem and RemoteConfigHeaderItem both use this holder, so layouts ir and iq need
            // a view with id afp, or binding hits a null textView.
            this.textView = (TextView) view.findViewById(R.id.afp);
        }
    }

    /**
     * Rows are built once here; sections added to the list afterwards do not show up in this
     * adapter.
     */
    public SettingsAdapter(Context context, List<SettingsSection> sections) {
        this.context = context;
        buildItems(sections);
    }

    /**
     * Example: section A with x visible, y hidden and z visible, then section B with w visible,
     * both titled and not a2k, gives TextItem(A), x, SpaceItem, z, SeparatorItem, TextItem(B), w.
     * A null list gives no rows.
     */
    private void buildItems(List<SettingsSection> sections) {
        if (sections != null) {
            int i;
            for (i = 0; i < sections.size(); i++) {
                SettingsSection settingsSection = sections.get(i);
                List<RecyclerItem> visibleItems = new ArrayList<>();
                for (int i2 = 0; i2 < settingsSection.items.size(); i2++) {
                    RecyclerItem recyclerItem = settingsSection.items.get(i2);
                    if (recyclerItem.isVisible()) {
                        visibleItems.add(recyclerItem);
                    }
                }
                // A section with no visible item adds nothing: no header and no separator.
                if (visibleItems.size() > 0) {
                    // Titles are compared by resolved text, not resource id, and hasTitle is not
                    // consulted on this branch, so an a2k-titled section always gets the fetch
                    // header.
                    if (this.context.getString(settingsSection.titleRes).equals(this.context.getResources().getString(R.string.a2k))) {
                        RecyclerItem remoteConfigHeaderItem = new RemoteConfigHeaderItem();
                        this.items.add(remoteConfigHeaderItem);
                    } else if (settingsSection.hasTitle) {
                        TextItem textItem = new TextItem(settingsSection.titleRes);
                        this.items.add(textItem);
                    }
                    for (int i3 = 0; i3 < visibleItems.size(); i3++) {
                        ((List) this.items).add(visibleItems.get(i3));
                        if (i3 + 1 < visibleItems.size()) {
                            SpaceItem spaceItem = new SpaceItem();
                            this.items.add(spaceItem);
                        }
                    }
                    // The test uses the position in the full sections list, so with three sections
                    // where the third has no visible item, the second is still followed by a
                    // separator.
                    if (i + 1 < sections.size()) {
                        SeparatorItem separatorItem = new SeparatorItem();
                        this.items.add(separatorItem);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewTypes holds the item recorded by getItemViewType for this type; if none was
        // recorded, the lookup returns null and this call throws.
        return ((RecyclerItem) this.viewTypes.get(viewType)).createViewHolder(this.context);
    }

    @Override
    public final int getItemViewType(int position) {
        RecyclerItem recyclerItem = (RecyclerItem) this.items.get(position);
        // A null entry gets view type 0 without being recorded in viewTypes.
        if (recyclerItem == null) {
            return 0;
        }
        // Only the first item per layout id is kept; for example, LanguageItem and OptionItem both
        // report im, so whichever is queried first builds the holders for both.
        if (this.viewTypes.indexOfKey(recyclerItem.getLayoutId()) < 0) {
            this.viewTypes.put(recyclerItem.getLayoutId(), recyclerItem);
        }
        return ((RecyclerItem) this.items.get(position)).getLayoutId();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerItem recyclerItem = (RecyclerItem) this.items.get(position);
        if (recyclerItem != null) {
            // The binding item may differ from the one that built the holder, which is why the
            // items check the holder with instanceof.
            recyclerItem.bindViewHolder(this.context, this, holder);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
