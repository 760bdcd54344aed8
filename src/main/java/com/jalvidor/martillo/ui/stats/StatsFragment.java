/*
 * Downloads StatsData on request and shows its total and placed counts and its game date.
 * startDownload sets DOWNLOADING and runs a JsonFetchTask, whose StatsCallback later applies DATA
 * or ERROR. Each applyResult stores the status with its Result in the ResultHolder, and
 * refreshState then redraws the counts, date, button and progress bar from that store. The
 * fragment is retained and relinks its callback on each attach.
 */
package com.jalvidor.martillo.ui.stats;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvidor.martillo.data.StatsData;
import com.jalvidor.martillo.game.LoadStatus;
import com.jalvidor.martillo.game.ResultHolder;
import com.jalvidor.martillo.ui.BaseDownloadFragment;
import com.jalvidor.martilloBR.R;
import com.jalvidor.net2.JsonFetchTask;
import com.jalvidor.result.Result;
import com.jalvidor.util.ResultListener;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class StatsFragment extends BaseDownloadFragment {

    final static String TAG = StatsFragment.class.getSimpleName();
    /**
     * The running download, or null; StatsCallback clears it when done.
     */
    JsonFetchTask task;
    private FloatingActionButton refreshButton;
    private Locale locale;
    private SimpleDateFormat dateFormat;
    private TextView totalText;
    private TextView takenText;
    private TextView dateText;
    private View.OnClickListener clickListener = new StatsClickListener(this);
    private ResultListener callback = new StatsCallback(this);
    private ResultHolder state;

    /**
     * Built lazily from a string resource, so dates follow the language that the resources
     * specify.
     */
    private Locale getLocale() {
        if (locale == null) {
            locale = new Locale(getString(R.string.locale));
        }
        return locale;
    }

    void showError(Result result) {
        String text = getActivity().getString(getStatusMessages().getErrorMessageId(result));
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Disabled only during DOWNLOADING, so one task runs at a time. Any other status is ignored.
     */
    private void updateButton(LoadStatus state) {
        switch (state) {
            case IDLE:
            case DATA:
            case ERROR:
                refreshButton.setEnabled(true);
                break;
            case DOWNLOADING:
                refreshButton.setEnabled(false);
                break;
            default:
        }
    }

    /**
     * Counts are written only for IDLE or DATA with a stored result. During DOWNLOADING and ERROR,
     * the views keep their last values.
     */
    private void updateCounts(LoadStatus state, Result result) {
        switch (state) {
            case IDLE:
            case DATA:
                if (result != null) {
                    totalText.setText(String.valueOf(((StatsData)result.getData()).getTotal()));
                    takenText.setText(String.valueOf(((StatsData)result.getData()).getPlaced()));
                }
                break;
            default:
        }
    }
    
    /**
     * Unlike the counts, the date is set only in DATA.
     */
    private void updateDate(LoadStatus state, Result result) {
        switch (state) {
            case DATA:
                if (result != null) {
                    dateText.setText(formatDate((StatsData)result.getData()));
                }
                break;
            default:
        }
    }

    void startDownload() {

        if (task != null) {
            task.cancel(true);
            // should not happen, log
            getAnalytics().logException(new IllegalStateException("only one task possible"), TAG);
        }
        // DOWNLOADING carries no result, so refreshState leaves the counts and date alone and only
        // disables the button and updates progress.
        applyResult(LoadStatus.DOWNLOADING, null);

        task = new JsonFetchTask(StatsData.class);
        task.addListener(callback);

        task.execute(getUrlBuilder().buildStatsUrl());
    }

    void refreshState() {
        LoadStatus currentState = getState().getState();
        Result detail = getState().getDetail();

        updateCounts(currentState, detail);
        updateDate(currentState, detail);
        updateButton(currentState);
        updateProgress(currentState);
    }

    /**
     * The format is created once and cached. The time zone is reset to the device default on every
     * call, so the cached format follows time zone changes. The pattern gives full weekday, day of
     * month, full month name and 24-hour time.
     */
    public SimpleDateFormat getDateFormat() {

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("EEEE d MMMM HH:mm", getLocale());
        }
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat;
    }

    public ResultHolder getState() {
        if (state == null) {
            state = new ResultHolder();
        }
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.stats_fragment, container, false);

        totalText = (TextView)root.findViewById(R.id.totalCombinationsValue);
        takenText = (TextView)root.findViewById(R.id.takenCombinationsValue);
        dateText = (TextView)root.findViewById(R.id.drawDate);

        refreshButton = (FloatingActionButton)root.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(clickListener);

        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        // Stays hidden until refreshState, called from onViewCreated, sets it from the stored
        // status.
        progressBar.setVisibility(View.INVISIBLE);

        return root;
    }

    String formatDate(StatsData stats) {
        return getDateFormat().format(stats.getGameDate());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (task != null) {
            task.addListener(callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Fills the inherited animTime field with the platform's short animation duration.
        animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the counts, date and button from the retained holder once the view is rebuilt.
        refreshState();
    }

    void applyResult(LoadStatus status, Result result) {
        getState().setState(status, result);
        refreshState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (task != null) {
            // Keeps the task from calling into a detached fragment; onAttach registers the
            // callback again.
            task.removeListener(callback);
        }
    }

}
