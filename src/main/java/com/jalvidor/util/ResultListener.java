/*
 * Callback that receives a finished value, as ListenerRegistry uses it.
 */
package com.jalvidor.util;

public interface ResultListener<T> {
	void onResult(T result);
}
