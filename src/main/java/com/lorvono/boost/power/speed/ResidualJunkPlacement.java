package com.lorvono.boost.power.speed;

import android.view.View;

/**
 * Content of the residual junk alert. The alert calls stop() on the last one it created.
 */
public interface ResidualJunkPlacement extends AdViewBase {
    View createContentViewForResidualJunk(AdCallback callback);

    void stop();
}
