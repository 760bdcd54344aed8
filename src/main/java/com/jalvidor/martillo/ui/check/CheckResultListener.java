/*
 * Receives the fetch result for CheckFragment and clears its pending task, then either records
 * DATA, shows the free or taken label and tracks timing, or records ERROR, shows a toast and logs
 * the failure.
 */
package com.jalvidor.martillo.ui.check;

import com.jalvidor.martillo.game.LoadStatus;
import com.jalvidor.result.Result;
import com.jalvidor.util.ResultListener;

class CheckResultListener implements ResultListener {
            final CheckFragment fragment;

    CheckResultListener(CheckFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResult(Result result) {
        // Cleared first, so a new check can start from here on.
        fragment.dataTask = null;
        if (result.getData() != null) {
            fragment.setState(LoadStatus.DATA, result);
            fragment.showResult(result);
            fragment.trackTiming("CHECK", result.getTime());
        } else {
            fragment.setState(LoadStatus.ERROR, result);
            fragment.showErrorToast(result);
            fragment.logError(result.getCode(), result.getException(), CheckFragment.TAG);
        }
    }

    @Override
    public void onResult(Object result) {
        handleResult((Result)result);
    }
}
