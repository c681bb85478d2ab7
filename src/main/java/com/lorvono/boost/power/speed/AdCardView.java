package com.lorvono.boost.power.speed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.vallara.ads.base.ContainerView.AcbNativeAdIconView;
import net.vallara.ads.base.ContainerView.AcbNativeAdPrimaryView;

/**
 * The app's card for a native ad: a content layout whose title, body, action, icon and main views
 * are filled from the ad. A tap on the card or its action is the ad's click.
 */
public class AdCardView extends FrameLayout {
    private TextView titleView;
    private TextView bodyView;
    private View actionView;
    private AcbNativeAdPrimaryView primaryView;
    private AcbNativeAdIconView iconView;
    private ViewGroup choiceView;

    public AdCardView(Context context) {
        super(context);
    }

    /** A card on the app's standard ad layout, with all of its views set. */
    public static AdCardView withStandardLayout(Context context) {
        View content = android.view.LayoutInflater.from(context).inflate(R.layout.cs, null);
        AdCardView card = new AdCardView(context);
        card.setContentView(content);
        card.setAdTitleView((TextView) content.findViewById(R.id.b_));
        card.setAdBodyView((TextView) content.findViewById(R.id.ac));
        card.setAdActionView(content.findViewById(R.id.a8));
        card.setAdPrimaryView((AcbNativeAdPrimaryView) content.findViewById(R.id.b0));
        card.setAdChoiceView((ViewGroup) content.findViewById(R.id.ah));
        return card;
    }

    public void setContentView(View content) {
        removeAllViews();
        addView(content);
    }

    public void setAdTitleView(TextView view) {
        titleView = view;
    }

    public void setAdBodyView(TextView view) {
        bodyView = view;
    }

    public void setAdActionView(View view) {
        actionView = view;
    }

    public void setAdPrimaryView(AcbNativeAdPrimaryView view) {
        primaryView = view;
    }

    public void setAdIconView(AcbNativeAdIconView view) {
        iconView = view;
    }

    /** The corner where the network's own ad mark goes. */
    public void setAdChoiceView(ViewGroup view) {
        choiceView = view;
    }

    public void fillNativeAd(final NativeAd ad) {
        setText(titleView, ad.getTitle());
        setText(bodyView, ad.getBody());
        if (actionView instanceof TextView && ad.getCallToAction() != null) {
            ((TextView) actionView).setText(ad.getCallToAction());
        }
        if (primaryView != null) {
            primaryView.setContent(ad.getPrimaryView());
        }
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.performClick();
            }
        };
        setOnClickListener(click);
        if (actionView != null) {
            actionView.setOnClickListener(click);
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }
}
