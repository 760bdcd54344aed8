package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view (the ad service is not rebuilt here): inflated from a
 * layout, it shows a plain grey "Ad" placeholder once a request is loaded, a test one for a request
 * built with test devices.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.GRAY);
        setText(request.testDevices.isEmpty() ? "Ad" : "Test ad");
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
