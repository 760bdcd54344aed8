/*
 * Holds ResultListeners in registration order, duplicates allowed, plus one pending value;
 * notifyListeners hands the value to each listener and then clears it, keeping the listeners.
 */
package com.jalvidor.util;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
	private List listeners;
	private Object value;

	public ListenerRegistry() {
		listeners = new ArrayList();
	}

	public void clear() {
		value = null;
	}

	public void addListener(ResultListener listener) {
		listeners.add(listener);
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int size() {
		return listeners.size();
	}

	public void removeListener(ResultListener listener) {
		listeners.remove(listener);
	}

	public void notifyListeners() {
		// Listeners must not add or remove registrations here, because the list is being iterated.
		for (ResultListener listener : (List<ResultListener>) listeners) {
			listener.onResult(value);

		}

		clear();
	}
}
