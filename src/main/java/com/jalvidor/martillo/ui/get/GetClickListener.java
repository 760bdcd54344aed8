/*
 * A click starts a GET download on the fragment and records the press as an analytics event.
 */
package com.jalvidor.martillo.ui.get;

import android.view.View;

class GetClickListener implements View.OnClickListener {
    final GetFragment fragment;
    GetClickListener(GetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.startDownload();
        fragment.trackEvent(GetFragment.TAG, "BUTTON", "GET");
    }
}
