/*
 * Click listener for the check button that only asks its CheckFragment to start a check.
 */
package com.jalvidor.martillo.ui.check;

import android.view.View;

class CheckButtonListener implements View.OnClickListener {
    final CheckFragment fragment;

    CheckButtonListener(CheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startCheck();
    }
}
