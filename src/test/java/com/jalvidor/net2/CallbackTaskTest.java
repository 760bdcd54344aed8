/*
 * Checks CallbackTask's hand-over of a result that arrives while no listener is attached.
 * onPostExecute is called directly after the only listener has been removed, and two listeners are
 * attached afterwards. Only the first of them may receive the held result.
 */
package com.jalvidor.net2;

import static org.junit.Assert.assertEquals;

import com.jalvidor.util.ResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment detached while its fetch runs gets the result when it attaches again, once.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {

    @Test
    public void resultArrivingWithoutListenerIsHeldForTheNextOneOnly() {
        CallbackTask task = new JsonFetchTask(Object.class);
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        ResultListener<Object> detached = first::add;
        task.addListener(detached);
        // Adding and then removing the listener mimics a fragment that detaches before its result
        // arrives.
        task.removeListener(detached);

        task.onPostExecute("result");
        assertEquals(0, first.size());
        task.addListener(first::add);
        task.addListener(second::add);
        assertEquals(List.of("result"), first);
        // The held result is used up by the first listener that attaches, so the second gets
        // nothing.
        assertEquals(0, second.size());
    }
}
