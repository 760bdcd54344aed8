/*
 * Supplies DateTypeAdapter for exactly java.util.Date; for any other type, subclasses included, it
 * returns null so Gson consults other factories.
 */
package com.jalvidor.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

final class DateTypeAdapterFactory implements TypeAdapterFactory {

	@Override
	public TypeAdapter create(final Gson gson, final TypeToken type) {
		return type.getRawType() == Date.class ? new DateTypeAdapter() : null;
	}
};
