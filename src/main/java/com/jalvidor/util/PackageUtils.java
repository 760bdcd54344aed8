/*
 * Looks up PackageInfo for the running app or for a named package, returning null instead of
 * throwing when the package is not installed.
 */
package com.jalvidor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

	public static PackageInfo getPackageInfo(Context context) {
		return getPackageInfoFor(context, context.getPackageName());
	}

	public static PackageInfo getPackageInfoFor(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			// Flags 0 requests no optional sections.
			info = manager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// nothing to do
		}

		return info;
	}

}
