/*
 * Lets the user pick six numbers on a grid, fetches a check of that combination as JSON, and shows
 * whether it is free or taken. Grid taps go through GridItemClickListener into NumberGridAdapter,
 * and refreshState then enables the floating button once the selection is full. The button calls
 * startCheck, which builds a URL from the sorted numbers and runs a JsonFetchTask.
 * CheckResultListener takes the result, stores the load status in GameState and either animates a
 * free or taken label or shows an error toast. The fragment is retained, and the result listener
 * is removed and re-added with each detach and attach.
 */
package com.jalvidor.martillo.ui.check;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvidor.martillo.data.CheckData;
import com.jalvidor.martillo.game.GameState;
import com.jalvidor.martillo.game.LoadStatus;
import com.jalvidor.martillo.ui.BaseDownloadFragment;
import com.jalvidor.martilloBR.R;
import com.jalvidor.net2.JsonFetchTask;
import com.jalvidor.result.Result;
import com.jalvidor.util.ResultListener;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.Set;

public class CheckFragment extends BaseDownloadFragment {
    static final String TAG = CheckFragment.class.getSimpleName();
    /**
     * Shared by all instances: the overshoot makes the status label bounce into place, and the
     * strong deceleration eases it out.
     */
    private static Interpolator overshootInterpolator = new OvershootInterpolator();
    private static Interpolator decelerateInterpolator = new DecelerateInterpolator(3.0f);
    FloatingActionButton fab;
    NumberGridAdapter adapter;
    /**
     * Set just before a fetch starts and cleared by CheckResultListener when its result arrives.
     */
    JsonFetchTask dataTask;
    private GridView gridView;
    private int maxNumber;
    private int mediumAnimTime;
    private TextView freeStatus;
    private TextView takenStatus;
    private View.OnClickListener clickListener = new CheckButtonListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);
    private ResultListener resultListener = new CheckResultListener(this);
    private GameState state;

    /**
     * Throws rather than run two fetches at once; does nothing unless exactly six numbers are
     * selected.
     */
    final void startCheck() {
        if (dataTask != null) {
            throw new IllegalStateException("only one task possible");
        }

        int[] checkNumbers = getSelectedNumbers();
        if (checkNumbers != null) {
            // Marks the download first, which disables the button and fades in the progress bar
            // before the task is started.
            setState(LoadStatus.DOWNLOADING, null);
            trackEvent(TAG, "BUTTON", "CHECK");
            dataTask = new JsonFetchTask(CheckData.class);
            dataTask.addListener(resultListener);
            dataTask.execute(getUrlBuilder().buildCheckUrl(checkNumbers));
        }
    }

    /**
     * Returns the selection as sorted 1-based numbers, or null unless exactly ELEMENTS_PER_ROW (6)
     * positions are selected. Example: positions {12, 0, 4, 30, 7, 19} sort to 0, 4, 7, 12, 19, 30
     * and become 1, 5, 8, 13, 20, 31.
     */
    private int[] getSelectedNumbers() {
        int selectedCount = NumberGridAdapter.ELEMENTS_PER_ROW;
        Set selected = adapter.getSelected();
        int[] numbers = null;
        if (selected.size() == selectedCount) {
            numbers = new int[selectedCount];
            // The set is raw, but toggleNumber adds boxed int positions, so the Integer array
            // holds them.
            Integer[] s =  (Integer[]) selected.toArray(new Integer[0]);
            Arrays.sort(s);
            for (int i = 0; i < selectedCount; i++) {
                // Grid positions are 0-based while the shown numbers start at 1, as in
                // NumberGridAdapter.getNumberView.
                numbers[i] = s[i] + 1;
            }
        }
        return numbers;
    }

    /**
     * Forces button and progress state refresh.
     */
    final void refreshState() {
        // Reads the status from GameState rather than the views, so a newly created view gets the
        // button and progress state of the current load.
        LoadStatus status = getGameState().getState();
        updateButton(status);
        updateProgress(status);
    }

    /**
     * Disables the button while the label shows. The label is placed at y = 50 px, made
     * transparent, then faded in while translationY returns to 0 with an overshoot;
     * ShowStatusListener then starts hideStatus.
     */
    private void showStatus(TextView status) {
        fab.setEnabled(false);
        status.setVisibility(View.VISIBLE);
        status.setY(50);
        status.setAlpha(0f);
        status.animate().alpha(1f).translationY(0).setStartDelay(0).setInterpolator(overshootInterpolator).setDuration(mediumAnimTime).setListener(new ShowStatusListener(this, status));
    }

    void showResult(Result result) {
        // Status values other than free and taken show no label.
        CheckData data = (CheckData) result.getData();
        switch(data.getStatus()) {
            case free:
                showStatus(freeStatus);
                break;
            case taken:
                showStatus(takenStatus);
                break;
        }
    }

    void setState(LoadStatus status, Result data) {
        // State is stored before refreshing, since refreshState reads it back from GameState.
        getGameState().setState(status, data);
        refreshState();
    }

    void hideStatus(TextView status) {
        // Waits one second, then fades the label out while moving it to y = 50 px;
        // HideStatusListener then hides it and re-enables the button.
        status.animate().alpha(0f).y(50).setInterpolator(decelerateInterpolator).setStartDelay(1000).setDuration(mediumAnimTime).setListener(new HideStatusListener(this, status));
    }

    void showErrorToast(Result result) {
        // ErrorMessageMapper turns the failed result into a string resource id, which is resolved
        // through the activity.
        String message = getActivity().getString(getStatusMessages().getErrorMessageId(result));
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void updateButton(LoadStatus state) {
        switch (state) {
            case IDLE:
            case DATA:
            case ERROR:
                // Idle, data and error states enable the button only with six numbers picked;
                // otherwise it is disabled and its icon cleared with resource 0.
                if (adapter.isFull()) {
                    fab.setEnabled(true);
                    fab.setIcon(R.drawable.ic_search_white_24dp);
                } else {
                    fab.setEnabled(false);
                    fab.setIcon(0);
                }
                break;
            case DOWNLOADING:
                fab.setEnabled(false);
                break;
            default:
                // Any status not listed above throws.
                throw new IllegalStateException();
        }
    }

    /**
     * Created lazily; because the instance is retained, the same GameState outlives view
     * recreation.
     */
    public GameState getGameState() {
        if (state == null) {
            state = new GameState();
        }
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.check_fragment, container, false);
        maxNumber = getResources().getInteger(R.integer.max_number);
        gridView = (GridView) rootView.findViewById(R.id.gridView);

        // The adapter and its selection survive view recreation on the retained fragment, so only
        // the first view builds one and later views rebind it.
        if (adapter == null) {
            adapter = new NumberGridAdapter(getActivity(), maxNumber);
            adapter.setContext(getActivity());
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        // Selection is tracked in the adapter's set, not in the GridView's own choice state.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);

        fab = (FloatingActionButton) rootView.findViewById(R.id.check_button);
        fab.setOnClickListener(clickListener);

        freeStatus = (TextView) rootView.findViewById(R.id.status_free);
        // Both labels start hidden and appear only through showStatus.
        freeStatus.setVisibility(View.INVISIBLE);

        takenStatus = (TextView) rootView.findViewById(R.id.status_ocupied);
        takenStatus.setVisibility(View.INVISIBLE);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Starts hidden; refreshState in onViewCreated fades it in if a download is running.
        progressBar.setVisibility(View.INVISIBLE);
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-register the listener removed in onDetach()
        if (dataTask != null) {
            dataTask.addListener(resultListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps dataTask, adapter and state across configuration changes, which the listener
        // handling in onAttach and onDetach relies on.
        setRetainInstance(true);
        // animTime sets the progress fade length in BaseDownloadFragment; mediumAnimTime sets the
        // status label animations.
        animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mediumAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned fab and progressBar, which refreshState uses.
        refreshState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps results from reaching the fragment while detached; onAttach adds the listener
        // back.
        if (dataTask != null) {
            dataTask.removeListener(resultListener);
        }
    }
}
