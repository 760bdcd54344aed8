/*
 * Runs when a status label's fade-out ends: hides the label and re-enables the check button, which
 * showStatus disabled when the label appeared.
 */
package com.jalvidor.martillo.ui.check;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

class HideStatusListener extends AnimatorListenerAdapter {
    final CheckFragment fragment;
    final TextView view;

    HideStatusListener(CheckFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        fragment.fab.setEnabled(true);
    }
}
