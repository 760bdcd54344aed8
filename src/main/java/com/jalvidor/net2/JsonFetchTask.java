/*
 * Background task that fetches one URL and turns the reply into a Result delivered through
 * CallbackTask. fetch calls RequestExecutor, and on HTTP 200 it parses the body with Gson into
 * clazz, or into type when clazz is null, and records the elapsed request time. A parse failure
 * gives code -1 with the exception, and any other status gives that status with the response's
 * error. The Gson instance and the client are created lazily and reused for the task's lifetime.
 */
package com.jalvidor.net2;

import com.jalvidor.net.Response;
import com.jalvidor.net.RequestExecutor;
import com.jalvidor.net.json.DateTypeAdapter;
import com.jalvidor.result.Result;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Date;

public class JsonFetchTask extends CallbackTask {
	private RequestExecutor client;
	private Gson gson;
	private Class clazz;
	private Type type;

	public JsonFetchTask(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// execute(url) on the raw task hands over an Object[], so the arguments are copied into a
		// String[]; a non-String argument throws ArrayStoreException.
		return fetch(Arrays.copyOf(params, params.length, String[].class));
	}

	protected Result fetch(String... args) {
		// execute must be called with exactly one URL; none or several throw.
		if (args == null || args.length != 1)
			throw new IllegalArgumentException("exactly one url is necessary");

		long time = System.currentTimeMillis();
		Response response = getClient().execute(args[0], 15000);
		Result result;
		if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
			try {
				// elapsed time covers the request only, not the parsing
				long elapsed = System.currentTimeMillis() - time;
				Object parsed = parseResponse(response);
				result = new Result(parsed, elapsed);
			} catch (Exception e) {
				result = new Result(-1, e);
			}
		} else
			result = new Result(response.getStatusCode(), response.getError());

		return result;
	}

	public RequestExecutor getClient() {
		if (client == null)
			client = new RequestExecutor(true);
		return client;
	}

	Object parseResponse(Response response) {
		Object object;
		if (clazz != null) {
			object = getGson().fromJson(response.getBody(), clazz);
		} else {
			object = getGson().fromJson(response.getBody(), type);
		}
		return object;
	}

	public Gson getGson() {
		if (gson == null) {
			GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			// Registered adapters take precedence, so DateTypeAdapter handles Date; both use the
			// same pattern.
			builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
			gson = builder.create();
		}
		return gson;
	}
}
