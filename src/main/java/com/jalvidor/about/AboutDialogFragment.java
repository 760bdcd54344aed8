/*
 * Shows an about dialog built from a layout: HTML-formatted text, the app version appended to a
 * label, and email, Facebook and Google+ buttons. newInstance stores the Facebook URL and a theme
 * id in the arguments bundle. onCreate reads them back into facebookUrl and the dialog style.
 * onCreateDialog inflates the view and runs each setup method on it. The Facebook button is hidden
 * when no URL was given, and each button's listener receives this fragment so it can start its
 * activity.
 */
package com.jalvidor.about;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalvidor.extras.BundleAccessor;
import com.jalvidor.martilloBR.R;
import com.jalvidor.util.PackageUtils;

public class AboutDialogFragment extends DialogFragment {

    /**
     * Set in onCreate from the arguments; it is an empty string when none was passed, which hides
     * the Facebook button.
     */
    private String facebookUrl;

    public String getAboutText() {
        return getActivity().getString(R.string.about_dialog_content);
    }
    public String getContactEmail() {
        return getString(R.string.contact_email);
    }
    public String getFacebookUrl(){ return facebookUrl;}

    /**
     * Values go through setArguments rather than fields so that onCreate can read them again after
     * the system recreates the fragment.
     */
    public static AboutDialogFragment newInstance(String facebookUrl, int themeResId) {
        BundleAccessor accessor = new BundleAccessor();
        Bundle bundle = new Bundle();
        accessor.putString(bundle, "facebookUrl", facebookUrl);
        accessor.putInt(bundle, "themeId", themeResId);
        AboutDialogFragment dialogFragment = new AboutDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleAccessor accessor = new BundleAccessor();
        // A fragment created without newInstance has no arguments, so an empty bundle lets the
        // defaults below apply.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        int themeResId = accessor.getInteger(bundle, "themeId", -1);
        facebookUrl = accessor.getString(bundle, "facebookUrl", "");
        // -1 means no theme was given; style 0 lets the dialog use its default theme.
        if (themeResId != -1){
            setStyle(STYLE_NO_TITLE, themeResId);
        }
        else {
            setStyle(STYLE_NO_TITLE, 0);
        }
    }
    void setupAboutText(View mainView){
        TextView aboutTextView = (TextView)mainView.findViewById(R.id.aboutText);
        aboutTextView.setText(Html.fromHtml(getAboutText()));
    }
    
    void setupVersion(View mainView){
        TextView versionTextView = (TextView) mainView.findViewById(R.id.aboutVersion);
        // Appends to the label already in the layout, e.g. label "Version" and versionName "1.2"
        // give "Version 1.2".
        String version = versionTextView.getText() + " " + PackageUtils.getPackageInfo(getActivity()).versionName;
        versionTextView.setText(version);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog builder hosts the view.
        View mainView = inflater.inflate(R.layout.about_dialog_fragment, null);
        setupAboutText(mainView);
        setupVersion(mainView);
        setupGmailButton(mainView);
        setupFacebookButton(mainView);
        setupGooglePlusButton(mainView);
        builder.setView(mainView).setPositiveButton(android.R.string.ok, new DismissListener(this));
        return  builder.create();
    }
    void setupGmailButton(View mainView) {
        ImageButton gmailButton = (ImageButton) mainView.findViewById(R.id.gmailButton);
        String contactEmail = getContactEmail();
        if (contactEmail == null){
            gmailButton.setVisibility(View.GONE);
        }
        else{
            gmailButton.setOnClickListener(new EmailClickListener(this, contactEmail));
        }
    }
    void setupFacebookButton(View mainView) {
        ImageButton faceBookButton = (ImageButton) mainView.findViewById(R.id.faceBookButton);
        String facebookUrl = getFacebookUrl();
        // TextUtils.isEmpty covers both null and the empty default set in onCreate.
        if(TextUtils.isEmpty(facebookUrl)) {
            faceBookButton.setVisibility(View.GONE);
        }
        else {
            faceBookButton.setOnClickListener(new FacebookClickListener(this, facebookUrl));
        }
    }
    void setupGooglePlusButton(View mainView) {
        ImageButton googlePlusOneButton = (ImageButton) mainView.findViewById(R.id.googlePlusOneButton);
        googlePlusOneButton.setOnClickListener(new GooglePlusClickListener(this));
    }

}
