/*
 * Inflates a layout holding a banner AdView, requests an ad once the fragment's view and activity
 * exist, and forwards the fragment's resume, pause and destroy callbacks to the AdView so the ad
 * follows the host's lifecycle.
 */
package com.jalvidor.martillo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvidor.martilloBR.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Hosts a banner ad. adView stays null until onActivityCreated() has run, which is why the lifecycle forwards
 * below check it first.
 */
public class AdFragment extends Fragment {
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout; the cast assumes the R.id.adView view in that layout is an AdView.
        adView = (AdView) getView().findViewById(R.id.adView);
        // The emulator is registered as a test device, so requests made from an emulator are
        // served test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume the AdView.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
