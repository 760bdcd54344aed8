/*
 * Builds engine request URLs from a base URL and a type, one per operation: get, check and stats.
 */
package com.jalvidor.martillo.helper;

import java.util.Arrays;

public class UrlBuilder {
	private final String type;
	private final String baseUrl;

	public UrlBuilder(String baseUrl, String type) {
		this.type = type;
		this.baseUrl = baseUrl;
	}

	public String buildGetUrl() {
		return new StringBuilder(baseUrl).append("/engine?type=").append(type).append("&op=get").toString();
	}

	public String buildCheckUrl(int... args) {
		if (args == null || args.length == 0)
			return null;
		// The sort works in place, so an array passed in directly is reordered for the caller too;
		// the p indices follow the sorted order.
		Arrays.sort(args);
		StringBuilder builder = new StringBuilder(baseUrl);
		builder.append("/engine?type=");
		builder.append(type);
		builder.append("&op=check&");
		for (int i = 0; i < args.length; i++) {
			builder.append('p');
			builder.append(i);
			builder.append('=');
			builder.append(args[i]);
			builder.append('&');
		}

		// Drops the trailing '&'; for example, baseUrl B, type t and args 5,2 give
		// B/engine?type=t&op=check&p0=2&p1=5.
		return builder.substring(0, builder.length() - 1);
	}

	public String buildStatsUrl() {
		return new StringBuilder(baseUrl).append("/engine?type=").append(type).append("&op=stats").toString();
	}

}
