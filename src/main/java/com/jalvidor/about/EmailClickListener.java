/*
 * Click handler for the about dialog's email button; each click builds an email intent for the
 * stored address, passing two empty strings with it, and starts it through the fragment.
 */
package com.jalvidor.about;

import android.content.Intent;
import android.view.View;

import com.jalvidor.util.ShareIntentBuilder;

class EmailClickListener implements View.OnClickListener {

    final AboutDialogFragment fragment;
    final String email;

    EmailClickListener(AboutDialogFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onClick(View view) {
        ShareIntentBuilder builder = new ShareIntentBuilder();
        Intent mailIntent = builder.createEmailIntent(email, "", "");
        fragment.startActivity(mailIntent);
    }
}
