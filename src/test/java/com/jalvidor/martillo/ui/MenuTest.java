/*
 * Clicks MainActivity's toolbar menu items and checks what they start. Robolectric's shadow
 * activity records started intents instead of launching them. Recommend must start a plain-text
 * share of the recommend address. About must show a dialog with rendered text, the version, a
 * hidden Facebook button, mail and Google+ buttons that each start their intent, and a positive
 * button that closes it.
 */
package com.jalvidor.martillo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.jalvidor.martilloBR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void recommendSharesTheAddressAsPlainText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.actionRecommend);

        // getNextStartedActivity takes the oldest intent recorded and not yet read, so each call
        // in these tests returns the intent started by the click just before it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(activity.getString(R.string.recommend_url), intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsTextVersionAndContactButtons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.actionAbout);
        // The about dialog fragment is added through a fragment transaction that runs on the main
        // looper, so findFragmentByTag finds it only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("about fragment")).getDialog();
        assertTrue(dialog.isShowing());
        String about = ((TextView) dialog.findViewById(R.id.aboutText)).getText().toString();
        // The text must contain its wording and no leftover "<", so any markup in the resource has
        // to be rendered rather than shown as raw tags.
        assertTrue(about, about.contains("free or taken") && !about.contains("<"));
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(R.id.aboutVersion)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.faceBookButton).getVisibility());

        dialog.findViewById(R.id.gmailButton).performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // For a mailto Uri made with Uri.fromParts, as ShareIntentBuilder.createEmailIntent does,
        // the scheme-specific part is the address itself.
        assertEquals(activity.getString(R.string.contact_email), mail.getData().getSchemeSpecificPart());

        dialog.findViewById(R.id.googlePlusOneButton).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the store address followed by this app's package, in the form
        // createGooglePlusIntent builds.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.jalvidor.martilloBR"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissing the dialog fragment also goes through the looper, so the check has to wait
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
