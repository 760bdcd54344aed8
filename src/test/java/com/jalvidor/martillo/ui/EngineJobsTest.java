/*
 * Drives MainActivity's three pages against an EngineServer started for each test on the port of
 * the app's host string. The helpers click through Robolectric views and step the paused main
 * looper by hand while requests run on background threads. waitUntil polls for a condition, page
 * fetches a page's view, pressGet and checkShows run a Get or Check round trip, and tap picks
 * numbers in the grid. The last test stops the server partway to check that errors show a toast
 * and leave earlier content in place.
 */
package com.jalvidor.martillo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvidor.activity.AnalyticsTest;
import com.jalvidor.martilloBR.R;

import engine.EngineServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Get, Check and Stats from the app's start, against the engine server replacement in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {
    private EngineServer server;
    private MainActivity activity;

    @Before
    public void startServerAndApp() throws Exception {
        // The host string must carry an explicit port, because URI.getPort gives -1 otherwise and
        // the server would not listen where the app sends its requests.
        server = new EngineServer(URI.create(RuntimeEnvironment.getApplication().getString(R.string.host)).getPort());
        server.start();
        // setupActivity runs create, start and resume, so the pager and its pages exist before any
        // test touches them.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void stopServer() {
        // Stops the server so the next test's server can bind the same port again.
        server.stop();
    }

    /** Runs the main looper's due tasks one at a time, waiting for the background ones, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The ten-second deadline is checked before each step. While the looper has no task due,
        // the loop sleeps 20 ms to give background requests time to post their results. Otherwise
        // it runs a single task and checks the condition again, so a state that a later task would
        // undo, such as a status shown before its timed hide, can still be observed.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    View page(int position) {
        // setCurrentItem only schedules work on the paused looper, so idle() lets the pager create
        // and attach the fragment before its view is read.
        activity.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem is used here to fetch the fragment already held for this position, so
        // the view returned is the one the pager shows.
        Fragment fragment = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, position);
        return fragment.getView();
    }

    /** Presses Get and returns the new top row's numbers. */
    String pressGet(View getPage, int rowsAfter) throws InterruptedException {
        RecyclerView list = getPage.findViewById(R.id.recycler_view);
        View add = getPage.findViewById(R.id.add_button);
        // The click disables the button and shows the progress bar until the result arrives. The
        // wait therefore needs both the expected row count and the button enabled again, which
        // marks the end of the request.
        add.performClick();
        assertFalse(add.isEnabled());
        assertEquals(View.VISIBLE, getPage.findViewById(R.id.progressBar).getVisibility());
        waitUntil(() -> list.getAdapter().getItemCount() == rowsAfter && add.isEnabled());
        // The list gets no layout pass on its own here, and findViewHolderForAdapterPosition finds
        // a holder only after one; a 1000 by 2000 area is enough for the top row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        // The top row is labelled with the row count, so the newest combination sits at position
        // 0; after the second press the top row reads "Combination 2".
        assertEquals("Combination " + rowsAfter, ((TextView) top.findViewById(R.id.smallText)).getText().toString());
        return ((TextView) top.findViewById(R.id.largeText)).getText().toString();
    }

    @Test
    public void getAddsANewCombinationOnTop() throws Exception {
        View getPage = page(0);
        String first = pressGet(getPage, 1);
        // Six numbers joined by ", ", for example "3, 11, 19, 24, 40, 52".
        assertTrue(first, first.matches("\\d+(, \\d+){5}"));
        List<String> hits = AnalyticsTest.hits();
        // Each Get sends an event hit for the button and then a timing hit for the request; only
        // the timing's prefix is checked because its value varies from run to run.
        assertTrue(hits.toString(), hits.get(0).contains("{type=event, category=GetFragment, action=BUTTON, label=GET}"));
        assertTrue(hits.toString(), hits.get(1).contains("{type=timing, variable=GET, value="));
        String second = pressGet(getPage, 2);
        assertNotEquals(first, second);
    }

    void tap(GridView grid, int... numbers) {
        // Grid positions start at 0, so number n is clicked at position n - 1.
        for (int number : numbers) {
            grid.performItemClick(null, number - 1, 0);
        }
    }

    void checkShows(View checkPage, int statusId) throws InterruptedException {
        View button = checkPage.findViewById(R.id.check_button);
        assertTrue(button.isEnabled());
        // The click disables the button until the answer arrives. waitUntil then stops as soon as
        // the status view becomes visible, and idleFor advances the looper clock three seconds to
        // run the delayed tasks that hide it and enable the button again.
        button.performClick();
        assertFalse(button.isEnabled());
        View status = checkPage.findViewById(statusId);
        waitUntil(() -> status.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, status.getVisibility());
        assertTrue(button.isEnabled());
    }

    @Test
    public void checkTellsTakenFromFree() throws Exception {
        // Arrays.binarySearch below needs handedOut in ascending order, which holds only if the
        // Get row lists its numbers sorted.
        int[] handedOut = Arrays.stream(pressGet(page(0), 1).split(", ")).mapToInt(Integer::parseInt).toArray();
        View checkPage = page(1);
        GridView grid = checkPage.findViewById(R.id.gridView);
        View button = checkPage.findViewById(R.id.check_button);

        tap(grid, handedOut);
        assertTrue(button.isEnabled());
        // Finds the smallest number that was not handed out; for 1, 2, 5, 9, 30, 41 it ends at 3.
        int unused = 1;
        while (Arrays.binarySearch(handedOut, unused) >= 0) unused++;
        tap(grid, unused);
        // A seventh pick is refused with this toast and the six picks stay, so Check still asks
        // about the combination that was handed out and gets the occupied status.
        assertEquals("You can pick only six numbers", ShadowToast.getTextOfLatestToast());
        checkShows(checkPage, R.id.status_ocupied);

        // Tapping a picked number again removes it, and five picks disable Check. The unused
        // number then completes a combination that this fresh server has not handed out.
        tap(grid, handedOut[0]);
        assertFalse(button.isEnabled());
        tap(grid, unused);
        checkShows(checkPage, R.id.status_free);
    }

    @Test
    public void statsCountWhatWasHandedOut() throws Exception {
        pressGet(page(0), 1);
        View statsPage = page(2);
        statsPage.findViewById(R.id.refresh_button).performClick();
        TextView total = statsPage.findViewById(R.id.totalCombinationsValue);
        waitUntil(() -> total.getText().length() > 0);
        // The taken count is 1 because this test's server is new and has handed out only one
        // combination.
        assertEquals("50063860", total.getText().toString());
        assertEquals("1", ((TextView) statsPage.findViewById(R.id.takenCombinationsValue)).getText().toString());
        String date = ((TextView) statsPage.findViewById(R.id.drawDate)).getText().toString();
        // The draw date shows the weekday, day of month, month name and 24-hour time, for example
        // "Saturday 5 March 20:00".
        assertTrue(date, date.matches("(Wednesday|Saturday) \\d{1,2} [A-Z][a-z]+ \\d\\d:\\d\\d"));
    }

    @Test
    public void serverDownShowsNetworkErrorAndKeepsContent() throws Exception {
        View statsPage = page(2);
        TextView placed = statsPage.findViewById(R.id.takenCombinationsValue);
        View refresh = statsPage.findViewById(R.id.refresh_button);
        // The first refresh fills the values, so the failing refresh that follows can be checked
        // to keep them. Placed is "0" because no Get ran against this server.
        refresh.performClick();
        waitUntil(() -> placed.getText().length() > 0);
        server.stop();

        refresh.performClick();
        waitUntil(() -> refresh.isEnabled());
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("0", placed.getText().toString());

        View getPage = page(0);
        getPage.findViewById(R.id.add_button).performClick();
        // The toast from the failed Stats refresh is cleared so the wait below sees only the Get
        // failure. The new toast is posted through the paused looper, so it cannot appear between
        // the click and the reset.
        ShadowToast.reset();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) getPage.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        String errorHit = AnalyticsTest.hits().get(AnalyticsTest.hits().size() - 1);
        // The last hit is the exception report for the failed Get, with the refused connection in
        // its stack trace.
        assertTrue(errorHit, errorHit.contains("description=[GET]V:35, Exception:") && errorHit.contains("stack trace:java.net.ConnectException"));
    }
}
