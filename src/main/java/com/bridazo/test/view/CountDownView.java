/*
 * Compound view that inflates its layout into itself and keeps references to a CircleProgressView
 * and a TextView found there, along with a listener that callers can set. The layout must give
 * those two ids those view types, or the casts in initView throw.
 */
package com.bridazo.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvono.boost.power.speed.R;

public class CountDownView extends FrameLayout {

    private CircleProgressView progressView;
    private TextView textView;
    private CountDownListener countDownListener;

    public CountDownView(Context context) {
        super(context);
        initView(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views directly as children of this
        // FrameLayout.
        View.inflate(context, R.layout.iw, this);
        progressView = (CircleProgressView) findViewById(R.id.aht);
        textView = (TextView) findViewById(R.id.a7v);
    }

    public interface CountDownListener {

    }
}
