/*
 * Gson adapter that converts Date to and from strings in a fixed millisecond pattern with a
 * literal Z, always in UTC. Each instance owns one SimpleDateFormat, which is not thread-safe, so
 * parsing and formatting are synchronized on the instance. JSON null maps to a null Date in both
 * directions, and a string that does not match throws JsonSyntaxException carrying the text.
 */
package com.jalvidor.net.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter<Date> {
	/**
	 * Hands out a fresh adapter each time Gson asks about the Date type.
	 */
	public static final TypeAdapterFactory FACTORY = new DateTypeAdapterFactory();

	private final DateFormat format;

	private static DateFormat createFormat() {

		DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		// Without this, text with the literal Z would be read and written in the device's default
		// time zone.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));

		return format;
	}

	public DateTypeAdapter() {
		format = createFormat();
	}

	@Override
	public Date read(JsonReader in) throws IOException {
		return readDate(in);
	}

	private synchronized Date parseDate(String date) {
		try {
			return format.parse(date);
		} catch (ParseException e) {
			throw new JsonSyntaxException(date, e);
		}
	}

	public Date readDate(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		String date = in.nextString();
		return parseDate(date);
	}

	@Override
	public void write(JsonWriter out, Date value) throws IOException {
		writeDate(out, value);
	}

	public synchronized void writeDate(JsonWriter out, Date value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.value(format.format(value));
	}
}
