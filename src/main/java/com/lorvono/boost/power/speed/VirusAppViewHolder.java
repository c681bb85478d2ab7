/*
 * Holds the views of one installed-app danger card. They are looked up once by id when the holder
 * is created, so VirusAppCard can bind text, images, visibility and click listeners without
 * searching the layout again. Unlike the APK holder, it has separate ignore and uninstall buttons
 * instead of one action button. Each of the three warning rows pairs an icon view with a text view
 * under one container, and binding hides that container when no warning is present.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class VirusAppViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView uninstallButton;
    TextView ignoreButton;
    TextView packageNameText;
    TextView appNameText;
    TextView descriptionText;
    RelativeLayout warningContainer;
    TextView warningIcon1;
    TextView warningText1;
    TextView warningIcon2;
    TextView warningText2;
    TextView warningIcon3;
    TextView warningText3;

    VirusAppViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.z8);
        packageNameText = (TextView) view.findViewById(R.id.akt);
        appNameText = (TextView) view.findViewById(R.id.aki);
        descriptionText = (TextView) view.findViewById(R.id.akr);
        ignoreButton = (TextView) view.findViewById(R.id.akj);
        uninstallButton = (TextView) view.findViewById(R.id.akk);
        warningContainer = (RelativeLayout) view.findViewById(R.id.aei);
        warningIcon1 = (TextView) view.findViewById(R.id.akm);
        warningText1 = (TextView) view.findViewById(R.id.akl);
        warningIcon2 = (TextView) view.findViewById(R.id.akn);
        warningText2 = (TextView) view.findViewById(R.id.ako);
        warningIcon3 = (TextView) view.findViewById(R.id.akp);
        warningText3 = (TextView) view.findViewById(R.id.akq);
    }
}
