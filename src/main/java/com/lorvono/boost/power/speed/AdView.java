/*
 * Ad contract exposing the Android view to insert into a container.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

public interface AdView extends AdViewBase {
    View getView();
}
