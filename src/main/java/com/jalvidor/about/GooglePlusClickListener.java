/*
 * Click handler for the about dialog's Google+ button; each click builds a Google+ intent from the
 * host activity's package name, read at click time, and starts it through the fragment.
 */
package com.jalvidor.about;

import android.content.Intent;
import android.view.View;

import com.jalvidor.util.ShareIntentBuilder;

class GooglePlusClickListener implements  View.OnClickListener{
    final AboutDialogFragment fragment;

    GooglePlusClickListener(AboutDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ShareIntentBuilder builder = new ShareIntentBuilder();
        Intent shareIntent = builder.createGooglePlusIntent(fragment.getActivity().getPackageName());
        fragment.startActivity(shareIntent);
    }
}
