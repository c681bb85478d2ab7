package com.lorvono.boost.power.speed;

import android.view.View;
import android.widget.ImageView;

/**
 * The card under the entrance of a report page: its content with an action, and an ad slot.
 */
public interface ResultCard {
    ImageView getIconView();

    ImageView getPrimaryView();

    void setContentTitle(String title);

    void setContentBody(String body);

    void setContentAction(String action);

    void setActiveClickListener(View.OnClickListener listener);

    void removeAd();

    View getContentView();

    void show();

    void release();
}
