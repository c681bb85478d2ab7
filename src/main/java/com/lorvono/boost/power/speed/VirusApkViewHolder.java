/*
 * Holds the views of one APK danger card. They are looked up once by id when the holder is
 * created, so VirusApkCard can set text, images and visibility on each bind without searching the
 * layout again. Each of the three warning rows pairs an icon view with a text view, both typed as
 * TextView. The rows sit inside one container that binding hides as a whole when there are no
 * warnings.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class VirusApkViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView actionButton;
    TextView packageNameText;
    TextView appNameText;
    TextView descriptionText;
    RelativeLayout warningContainer;
    TextView warningIcon1;
    TextView warningIcon2;
    TextView warningIcon3;
    TextView warningText1;
    TextView warningText2;
    TextView warningText3;

    VirusApkViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.z7);
        packageNameText = (TextView) view.findViewById(R.id.akh);
        appNameText = (TextView) view.findViewById(R.id.akg);
        descriptionText = (TextView) view.findViewById(R.id.akf);
        actionButton = (TextView) view.findViewById(R.id.ak9);
        warningContainer = (RelativeLayout) view.findViewById(R.id.aei);
        warningIcon1 = (TextView) view.findViewById(R.id.aka);
        warningIcon2 = (TextView) view.findViewById(R.id.akc);
        warningIcon3 = (TextView) view.findViewById(R.id.ake);
        warningText1 = (TextView) view.findViewById(R.id.ak_);
        warningText2 = (TextView) view.findViewById(R.id.akb);
        warningText3 = (TextView) view.findViewById(R.id.akd);
    }
}
