package com.lorvono.boost.power.speed;

import android.view.View;

/**
 * The card that opens a report page: what the function did, shown with an animation.
 */
public interface EntranceCard {
    void setLabelTitle(CharSequence title);

    void setLabelSubtitle(CharSequence subtitle);

    void setEntranceListener(EntranceListener listener);

    void show();

    void startAnimation();

    View getEntranceView();

    void release();
}
