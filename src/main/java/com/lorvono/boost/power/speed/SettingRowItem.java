package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A settings row with a title and a value (R.layout.im): tapping it opens the screen of the app
 * that the row names, or does the row's own action.
 */
abstract class SettingRowItem implements RecyclerItem {
    private final int titleRes;
    private final Class<? extends Activity> target;

    SettingRowItem(int titleRes, Class<? extends Activity> target) {
        this.titleRes = titleRes;
        this.target = target;
    }

    /** The value under the title; null leaves it empty. */
    String getValue(Context context) {
        return null;
    }

    void onClick(Context context) {
        context.startActivity(new Intent(context, target));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context) {
        return new PromoCardHolder(PromoCardHolder.createView(context));
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im;
    }

    @Override
    public void bindViewHolder(final Context context, SettingsAdapter adapter, RecyclerView.ViewHolder holder) {
        PromoCardHolder cardHolder = (PromoCardHolder) holder;
        cardHolder.titleView.setText(titleRes);
        cardHolder.valueView.setText(getValue(context));
        cardHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingRowItem.this.onClick(context);
            }
        });
    }

    @Override
    public void release() {
    }
}
