/*
 * Forwards background colour changes to a single View fixed at construction.
 */
package com.jalvidor.martillo.helper;

import android.view.View;

public class ViewWrapper {

	private final View view;

	public ViewWrapper(View view) {
		this.view = view;
	}

	public void setBackgroundColor(int color) {
		view.setBackgroundColor(color);
	}
}
