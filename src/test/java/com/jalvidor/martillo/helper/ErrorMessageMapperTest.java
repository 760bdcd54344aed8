/*
 * Checks which message resource ErrorMessageMapper picks for each Result: 404, 400 and 500 each
 * get their own message, while a failed request (code -1) and any other status get the network
 * error.
 */
package com.jalvidor.martillo.helper;

import static org.junit.Assert.assertEquals;

import com.jalvidor.martilloBR.R;
import com.jalvidor.result.Result;

import org.junit.Test;

public class ErrorMessageMapperTest {

    @Test
    public void serverStatusesMapToTheirMessagesAndAnythingElseToNetworkError() {
        ErrorMessageMapper mapper = new ErrorMessageMapper();
        assertEquals(R.string.error_not_found, mapper.getErrorMessageId(new Result(404, null)));
        assertEquals(R.string.error_bad_request, mapper.getErrorMessageId(new Result(400, null)));
        assertEquals(R.string.error_internal_error, mapper.getErrorMessageId(new Result(500, null)));
        assertEquals(R.string.error_network, mapper.getErrorMessageId(new Result(-1, new Exception())));
        // 503 is a server status with no message of its own, so it falls back to the network
        // error, like a failed request.
        assertEquals(R.string.error_network, mapper.getErrorMessageId(new Result(503, null)));
    }
}
