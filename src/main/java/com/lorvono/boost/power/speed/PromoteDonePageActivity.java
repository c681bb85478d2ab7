/*
 * Shows the done page after a function finishes. onCreate reads the module name, origin, toolbar
 * title and labels from the intent extras, lists CardManager's visible cards, and lets a content
 * selected for the module's type refresh itself against this page. It then preloads the main
 * interstitial and logs the view. Back, whether pressed or reached through the toolbar's up arrow,
 * marks the interstitial state and stores the module in MainPageHost before the page closes. The
 * adapter gives every position its own view type, so each card builds and binds its own holder.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The done page: what the finished function did, then the cards that CardManager holds, in order;
 * over it, the recommendation of another function that its contents (ContentRegistry) offer.
 */
public class PromoteDonePageActivity extends ThemedActivity {
    /**
     * Either may be null when the intent lacks the extra; logging passes them through
     * String.valueOf, so they appear as "null".
     */
    String moduleName;
    String origin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.done_page);
        moduleName = getIntent().getStringExtra("EXTRA_KEY_MODULE_NAME");
        origin = getIntent().getStringExtra("EXTRA_KEY_ORIGIN");
        Toolbar toolbar = (Toolbar) findViewById(R.id.alz);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("EXTRA_KEY_TOOLBAR_TITLE"));
        ((TextView) findViewById(R.id.done_label_title)).setText(getIntent().getCharSequenceExtra("EXTRA_KEY_LABEL_TITLE"));
        ((TextView) findViewById(R.id.done_label_subtitle)).setText(getIntent().getCharSequenceExtra("EXTRA_KEY_LABEL_SUBTITLE"));
        RecyclerView cards = (RecyclerView) findViewById(R.id.done_cards);
        cards.setLayoutManager(new LinearLayoutManager(this));
        // The visible cards are fetched once here and the adapter keeps that list; the bind params
        // carry the module, the origin and the toolbar title.
        cards.setAdapter(new CardListAdapter(CardManager.getInstance().getVisibleCards(), new BindParams(moduleName, origin,
                getIntent().getStringExtra("EXTRA_KEY_TOOLBAR_TITLE"))));
        // The done page's recommendation of another function.
        ContentListener recommendation = ContentRegistry.getInstance().select(MainPageHost.contentType(moduleName));
        // Only a selected content that takes updates is told to refresh; a null selection fails
        // the instanceof check and is skipped.
        if (recommendation instanceof ContentChangeListener) {
            ((ContentChangeListener) recommendation).onContentUpdate(this);
        }
        MainInterstitialAdUtil.setOrigin(moduleName);
        MainInterstitialAdUtil.preloadMainInterstitialAd();
        Analytics.logEvent("DonePage_Viewed", "Entrance", String.valueOf(moduleName), "Origin", String.valueOf(origin));
    }

    @Override
    public void onBackPressed() {
        // Going back to the main page right after this may show the main interstitial.
        MainInterstitialAdUtil.recordDonePageBackPressed();
        // Kept in a static field of MainPageHost, where the main page can read which module it was
        // left from.
        MainPageHost.doneBackModule = moduleName;
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow takes the same path as the back button, so both record the same state.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final class CardListAdapter extends RecyclerView.Adapter<CardViewHolder> {
        final List<Card> cards;
        private final BindParams params;

        CardListAdapter(List<Card> cards, BindParams params) {
            this.cards = cards;
            this.params = params;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type equals the position, so onCreateViewHolder can find its card by
            // viewType; for example, type 2 builds the holder of the third card. Holders are
            // reused only for the same position.
            return position;
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardViewHolder holder = cards.get(viewType).createViewHolder(PromoteDonePageActivity.this);
            // Each card fills the list's width and takes its own height.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            cards.get(position).bindViewHolder(PromoteDonePageActivity.this, params, holder);
        }

        @Override
        public void onViewRecycled(CardViewHolder holder) {
            // The position is -1 (NO_POSITION) once the holder no longer maps to an item, so the
            // check skips onRecycle then.
            int position = holder.getAdapterPosition();
            if (position >= 0) {
                cards.get(position).onRecycle();
            }
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
