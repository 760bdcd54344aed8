/*
 * Handles a finished GET download for its fragment. A result with data sets DATA, adds the data to
 * the list and records timing. A result without data sets ERROR, shows a toast and logs the error.
 */
package com.jalvidor.martillo.ui.get;

import com.jalvidor.martillo.data.GetData;
import com.jalvidor.martillo.game.LoadStatus;
import com.jalvidor.result.Result;
import com.jalvidor.util.ResultListener;

class GetCallback implements ResultListener<Result> {
    final GetFragment fragment;
    GetCallback(GetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Result result) {
        // Cleared first, so the next startDownload finds no running task.
        fragment.downloadTask = null;

        if (result.getData() != null) {
            fragment.applyResult(LoadStatus.DATA, result);
            fragment.adapter.addData((GetData) result.getData());
            fragment.trackTiming("GET", result.getTime());
        } else {
            fragment.applyResult(LoadStatus.ERROR, result);
            fragment.showError(result);
            fragment.logError(result.getCode(), result.getException(), "GET");
        }
    }
}
