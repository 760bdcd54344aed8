/*
 * Listener for the progress bar's fade-out that, only when that fade is cancelled, sets the owning
 * fragment's progressBar INVISIBLE.
 */
package com.jalvidor.martillo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideProgressListener extends AnimatorListenerAdapter {
    final BaseDownloadFragment fragment;

    HideProgressListener(BaseDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
