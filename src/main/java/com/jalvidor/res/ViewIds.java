package com.jalvidor.res;

import com.jalvidor.martilloBR.R;

/**
 * View ids that the about code reads, taken from the app's R.
 */
public final class ViewIds {
    public static final int aboutText = R.id.aboutText;
    public static final int aboutVersion = R.id.aboutVersion;
    public static final int gmailButton = R.id.gmailButton;
    public static final int faceBookButton = R.id.faceBookButton;
    public static final int googlePlusOneButton = R.id.googlePlusOneButton;
}
