/*
 * Holds the root, label and icon views of an inflated action card item, looked up once so binding
 * code can set them directly; an id missing from the layout leaves its field null.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ActionCardHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public TextView labelText;
    public ImageView iconImage;

    public ActionCardHolder(View itemView) {
        super(itemView);

        rootView = itemView.findViewById(R.id.rs);
        labelText = (TextView) itemView.findViewById(R.id.x0);
        iconImage = (ImageView) itemView.findViewById(R.id.wz);
    }
}
