package com.jalvidor.martillo.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.jalvidor.activity.AnalyticsApplication;
import com.jalvidor.martillo.game.LoadStatus;
import com.jalvidor.martillo.helper.ErrorMessageMapper;
import com.jalvidor.martillo.helper.UrlBuilder;
import com.jalvidor.martilloBR.R;
import com.jalvidor.net.HttpException;

/**
 * Base for the section fragments, providing analytics, a lazily built URL builder and error
 * mapper, and progress bar fading. Subclasses must assign progressBar and animTime before
 * updateProgress runs.
 */
public class BaseDownloadFragment extends Fragment {
    protected ProgressBar progressBar;
    protected int animTime;
    private UrlBuilder urlBuilder;
    private ErrorMessageMapper statusMessages;

    protected AnalyticsApplication getAnalytics() {
        // Throws ClassCastException unless the application class is AnalyticsApplication.
        return (AnalyticsApplication) getActivity().getApplication();
    }

    public void logError(int code, Exception exception, String tag) {
        // With no exception, an HttpException carrying the code is logged instead, so every logged
        // error has one.
        if (exception == null) {
            exception = new HttpException(code);
        }
        getAnalytics().logException(exception, tag);
    }

    public void trackTiming(String type, long time) {
        getAnalytics().sendTiming(type, time);
    }

    public void trackEvent(String category, String action, String label) {
        getAnalytics().sendEvent(category, action, label);
    }

    public UrlBuilder getUrlBuilder() {
        if (urlBuilder == null) {
            urlBuilder = new UrlBuilder(getString(R.string.host),
                    getString(R.string.game_type));
        }
        return urlBuilder;
    }

    public ErrorMessageMapper getStatusMessages() {
        if (statusMessages == null) {
            statusMessages = new ErrorMessageMapper();
        }
        return statusMessages;
    }

    private void fadeOutProgress() {
        // HideProgressListener sets the bar INVISIBLE when this fade is cancelled, unless
        // fadeInProgress has dropped it.
        progressBar.animate().alpha(0f).setDuration(animTime).setListener(new HideProgressListener(this));
    }

    private void fadeInProgress() {
        // The bar is made VISIBLE first, because fading alpha alone would not show a bar left
        // INVISIBLE. The fade-out's listener is dropped first, so cancelling that fade does not
        // hide the bar again.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate().setListener(null).alpha(1f).setDuration(animTime);
    }

    /**
     * Handles visibility of progressBar.
     * @param status current load status
     */
    protected void updateProgress(LoadStatus status) {
        // Every status except DOWNLOADING fades the bar out.
        switch (status) {
            case IDLE:
            case DATA:
            case ERROR:
                fadeOutProgress();
                break;
            case DOWNLOADING:
                fadeInProgress();
                break;
        }
    }

}
