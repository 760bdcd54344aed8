/*
 * AsyncTask whose result goes to registered ResultListeners; a result that arrives before any
 * listener is registered is held and delivered to the first one added.
 */
package com.jalvidor.net2;

import android.os.AsyncTask;

import com.jalvidor.util.ListenerRegistry;
import com.jalvidor.util.ResultListener;

public abstract class CallbackTask extends AsyncTask {

	private ListenerRegistry listeners = new ListenerRegistry();
	// result kept until a listener is registered
	private Object result;

	public void addListener(ResultListener listener) {
		listeners.addListener(listener);
		// The held result is delivered only once, so listeners added later get nothing, and a null
		// result is never held.
		if (result != null) {
			listeners.setValue(result);
			listeners.notifyListeners();
			result = null;
		}
	}

	public void removeListener(ResultListener listener) {
		listeners.removeListener(listener);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (listeners.size() == 0)
			this.result = result;
		else {
			listeners.setValue(result);
			listeners.notifyListeners();
		}
	}
}
