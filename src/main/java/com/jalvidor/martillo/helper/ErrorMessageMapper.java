package com.jalvidor.martillo.helper;

import com.jalvidor.martilloBR.R;
import com.jalvidor.result.Result;

public class ErrorMessageMapper {

	/**
	 * Any other code, including -1 from a parse failure, maps to the network error.
	 */
	public int getErrorMessageId(Result result) {
		int errorMessageId;
		switch (result.getCode()) {
		case 404:
			errorMessageId = R.string.error_not_found;
			break;
		case 400:
			errorMessageId = R.string.error_bad_request;
			break;
		case 500:
			errorMessageId = R.string.error_internal_error;
			break;
		default:
			errorMessageId = R.string.error_network;
			break;
		}

		return errorMessageId;
	}
}
