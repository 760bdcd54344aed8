package com.jalvidor.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents with which the app shares itself and opens its contact channels.
 */
public class ShareIntentBuilder {
	static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
	static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";

	/**
	 * A plain-text share of the given address.
	 */
	public Intent build(String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url);
		return intent;
	}

	public Intent createEmailIntent(String to, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		return intent;
	}

	public Intent createFacebookIntent(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	/**
	 * Shares the store page of the given package through the Google+ app.
	 */
	public Intent createGooglePlusIntent(String packageName) {
		Intent intent = build(STORE_URL + packageName);
		intent.setPackage(GOOGLE_PLUS_PACKAGE);
		return intent;
	}
}
