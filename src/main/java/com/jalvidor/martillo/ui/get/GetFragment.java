/*
 * Fetches one GetData per button press and lists every result received. startDownload sets
 * DOWNLOADING, builds a JsonFetchTask and registers GetCallback, which later applies DATA or ERROR
 * and feeds the adapter. Each applyResult stores the status in the StatusHolder and calls
 * refreshState to set the button and progress bar from it. Because the fragment is retained, its
 * task, adapter and state survive view re-creation, and the callback is unlinked on detach and
 * relinked on attach.
 */
package com.jalvidor.martillo.ui.get;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalvidor.martillo.data.GetData;
import com.jalvidor.martillo.game.LoadStatus;
import com.jalvidor.martillo.game.StatusHolder;
import com.jalvidor.martillo.ui.BaseDownloadFragment;
import com.jalvidor.martilloBR.R;
import com.jalvidor.net2.JsonFetchTask;
import com.jalvidor.result.Result;
import com.jalvidor.util.ResultListener;

public class GetFragment extends BaseDownloadFragment {

    final static String TAG = GetFragment.class.getSimpleName();
    /**
     * Non-null only while a download runs; GetCallback sets it back to null.
     */
    JsonFetchTask downloadTask;
    private RecyclerView recyclerView;
    private ImageButton addButton;
    GetAdapter adapter;
    private StatusHolder state;
    private View.OnClickListener clickListener = new GetClickListener(this);
    private ResultListener callback = new GetCallback(this);

    void showError(Result result) {
        String text = getActivity().getString(getStatusMessages().getErrorMessageId(result));
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The button is off only during DOWNLOADING, which keeps a second click from starting another
     * task. Any status outside the four listed throws.
     */
    private void updateButton(LoadStatus state) {
        switch (state) {
            case IDLE:
            case DATA:
            case ERROR:
                addButton.setEnabled(true);
                break;
            case DOWNLOADING:
                addButton.setEnabled(false);
                break;
            default:
                throw new IllegalStateException();
        }
    }

    void startDownload() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
            // should not happen, log
            getAnalytics().logException(new IllegalStateException("only one task possible"), TAG);
        }
        // Set before the task starts, so the button is already disabled while the request runs.
        applyResult(LoadStatus.DOWNLOADING, null);

        downloadTask = new JsonFetchTask(GetData.class);
        downloadTask.addListener(callback);

        downloadTask.execute(getUrlBuilder().buildGetUrl());
    }

    void refreshState() {
        LoadStatus currentState = getState().getState();

        updateButton(currentState);
        updateProgress(currentState);
    }

    /**
     * Created lazily. As a field of the retained fragment, it keeps the last status when the view
     * is rebuilt.
     */
    public StatusHolder getState() {
        if (state == null) {
            state = new StatusHolder();
        }
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.get_fragment, container, false);

        addButton = (ImageButton) root.findViewById(R.id.add_button);
        addButton.setOnClickListener(clickListener);

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Reuses the existing adapter, so the list survives view re-creation; only the layout
        // manager is new.
        adapter = (adapter == null)? new GetAdapter(getActivity()) : adapter;
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The progress bar starts hidden. refreshState then sets it from the stored state.
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (downloadTask != null) {
            downloadTask.addListener(callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its task, adapter and state, when the activity is re-created.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the stored status to the new views. For example, a view rebuilt mid-download
        // gets a disabled button.
        refreshState();
    }

    void applyResult(LoadStatus status, Result result) {
        getState().setState(status, result);
        refreshState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (downloadTask != null) {
            // Keeps the running task from calling into a fragment with no activity; onAttach adds
            // the callback back.
            downloadTask.removeListener(callback);
        }
    }
}
