/*
 * Chooses the string resource for a failed Result by its code: 404, 400 and 500 get specific
 * messages, and every other code gets a generic network one.
 */
package com.jalvidor.martillo.helper;

import com.jalvidor.martilloBR.R;
import com.jalvidor.result.Result;

import java.net.HttpURLConnection;

public class ErrorMessageMapper {

	public int getErrorMessageId(Result result) {
		int errorMessageId;
		switch (result.getCode()) {
		case HttpURLConnection.HTTP_NOT_FOUND:
			errorMessageId = R.string.error_not_found;
			break;
		case HttpURLConnection.HTTP_BAD_REQUEST:
			errorMessageId = R.string.error_bad_request;
			break;
		case HttpURLConnection.HTTP_INTERNAL_ERROR:
			errorMessageId = R.string.error_internal_error;
			break;
		default:
			// This includes -1, which JsonFetchTask uses when parsing fails.
			errorMessageId = R.string.error_network;
			break;
		}

		return errorMessageId;
	}
}
