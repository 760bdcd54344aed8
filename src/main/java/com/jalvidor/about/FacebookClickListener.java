/*
 * Click handler for the about dialog's Facebook button, created only when the URL is non-empty;
 * each click builds a Facebook intent from that URL and starts it through the fragment.
 */
package com.jalvidor.about;

import android.content.Intent;
import android.view.View;

import com.jalvidor.util.ShareIntentBuilder;

class FacebookClickListener implements View.OnClickListener{
    final AboutDialogFragment fragment;
    final String facebookUrl;

    FacebookClickListener(AboutDialogFragment fragment, String facebookUrl) {
        this.fragment = fragment;
        this.facebookUrl = facebookUrl;
    }

    @Override
    public void onClick(View view) {
        ShareIntentBuilder builder = new ShareIntentBuilder();
        Intent facebookIntent = builder.createFacebookIntent(facebookUrl);
        fragment.startActivity(facebookIntent);
    }
}
