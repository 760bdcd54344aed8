/*
 * Base for state objects that read an int first from a Bundle and, when the key is absent, from
 * default shared preferences through a PreferenceStore built from the constructor's Context.
 * Subclasses write through getStore and getBundleAccessor.
 */
package com.jalvidor.extras;

import android.content.Context;
import android.os.Bundle;

public abstract class PersistentState {

	private PreferenceStore preferenceStore;
	private BundleAccessor bundleAccessor;

	public PersistentState(Context context) {
		preferenceStore = new PreferenceStore(context);
	}

	public int getInt(Bundle bundle, String key, int defaultValue) {
		// The null default lets null stand for a key absent from the bundle.
		Integer value = getBundleAccessor().getInteger(bundle, key, null);
		if(value != null)
			return value.intValue();
		return getStore().getInt(key, defaultValue);
	}

	protected void setStore(PreferenceStore store) {
		this.preferenceStore = store;
	}

	/**
	 * After this, getStore returns null, so no store read or write may follow.
	 */
	public void clear() {
		getStore().setContext(null);
		setStore(null);
	}

	protected PreferenceStore getStore() {
		return preferenceStore;
	}

	protected BundleAccessor getBundleAccessor() {
		if (bundleAccessor == null) {
			bundleAccessor = new BundleAccessor();
		}
		return bundleAccessor;
	}
}
