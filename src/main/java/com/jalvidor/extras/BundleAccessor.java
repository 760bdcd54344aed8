/*
 * Thin wrapper over Bundle reads and writes that turns a missing key into a caller-supplied
 * default; PersistentState uses it before it falls back to preferences.
 */
package com.jalvidor.extras;

import android.os.Bundle;

public class BundleAccessor {

	// Integer.MIN_VALUE marks a missing key
	public Integer getInteger(Bundle bundle, String key, Integer defValue) {
		// A key that is actually stored as Integer.MIN_VALUE also yields defValue.
		Integer iv = bundle.getInt(key, Integer.MIN_VALUE);
		return (iv != Integer.MIN_VALUE) ? iv : defValue;
	}
	
	public String getString(Bundle bundle, String key, String defValue) {
		String sv = bundle.getString(key);
		return (sv != null) ? sv : defValue;
	}
	
	public void putInt(Bundle bundle, String key, int value) {
		bundle.putInt(key, value);
	}
	
	public void putString(Bundle bundle, String key, String value) {
		bundle.putString(key, value);
	}
}
