/*
 * Reads and writes ints in the app's default SharedPreferences, looking them up again from the
 * current Context on every call so that setContext takes effect at once.
 */
package com.jalvidor.extras;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

	private Context context;

	public PreferenceStore(Context context) {
		this.context = context;
	}

	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public int getInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	public void setContext(Context ctx) {
		context = ctx;
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt(key, value);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
}
