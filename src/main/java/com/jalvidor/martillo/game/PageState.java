/*
 * Keeps the selected page tag across restarts: restoreFromBundle takes it from saved instance
 * state, otherwise from preferences, otherwise 0. saveToBundle and persistPreference write it
 * back.
 */
package com.jalvidor.martillo.game;

import android.content.Context;
import android.os.Bundle;

import com.jalvidor.extras.PersistentState;

public class PageState extends PersistentState {
	int pageTag;

	public PageState(Context context) {
		super(context);
	}

	public void persistPreference() {
		getStore().putInt("pageTag", pageTag);
	}

	public void setPageTag(int tag) {
		pageTag = tag;
	}

	public void restoreFromBundle(Bundle savedInstanceState) {
		// With no saved state, an empty bundle forces the preference lookup; for example, a fresh
		// launch after persisting 2 restores 2.
		Bundle bundle = (savedInstanceState != null) ? savedInstanceState : new Bundle();
		pageTag = getInt(bundle, "pageTag", 0);
	}

	public int getPageTag() {
		return pageTag;
	}

	public void saveToBundle(Bundle bundle) {
		getBundleAccessor().putInt(bundle, "pageTag", pageTag);
	}
}
