package com.jalvidor.res;

import com.jalvidor.martilloBR.R;

/**
 * String ids that the about code reads, taken from the app's R.
 */
public final class StringIds {
    public static final int about_dialog_content = R.string.about_dialog_content;
    public static final int contact_email = R.string.contact_email;
}
