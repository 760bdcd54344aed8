/*
 * Positive-button handler for the about dialog; onClick does nothing, and AlertDialog closes
 * itself after a button click.
 */
package com.jalvidor.about;

import android.content.DialogInterface;

class DismissListener implements  DialogInterface.OnClickListener{
    final AboutDialogFragment fragment;

    DismissListener(AboutDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
