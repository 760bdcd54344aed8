/*
 * When a status label finishes its show animation, starts the fragment's hide animation on the
 * same label, so it is hidden after hideStatus's delay.
 */
package com.jalvidor.martillo.ui.check;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

class ShowStatusListener extends AnimatorListenerAdapter {
    final CheckFragment fragment;
    final TextView view;

    ShowStatusListener(CheckFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.hideStatus(view);
    }
}
