/*
 * Handles a finished stats download. Data leads to DATA and a timing record. No data leads to
 * ERROR, a toast and an error log.
 */
package com.jalvidor.martillo.ui.stats;

import com.jalvidor.martillo.game.LoadStatus;
import com.jalvidor.result.Result;
import com.jalvidor.util.ResultListener;

class StatsCallback implements ResultListener<Result> {
    final StatsFragment fragment;
    StatsCallback(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Result result) {
        // Cleared first, so a later startDownload sees no running task.
        fragment.task = null;

        if (result.getData() != null) {
            fragment.applyResult(LoadStatus.DATA, result);
            fragment.trackTiming("STATS", result.getTime());
        } else {
            fragment.applyResult(LoadStatus.ERROR, result);
            fragment.showError(result);
            fragment.logError(result.getCode(), result.getException(), "STATS");
        }
    }
}
