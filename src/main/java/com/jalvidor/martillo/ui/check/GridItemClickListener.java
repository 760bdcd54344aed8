/*
 * Toggles the tapped grid position in the fragment's adapter, then refreshes button and progress
 * state so the check button enables once six are picked.
 */
package com.jalvidor.martillo.ui.check;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final CheckFragment fragment;

    GridItemClickListener(CheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.adapter.toggleNumber(position);
        fragment.refreshState();
    }
}
