/*
 * Checks that an ActivityResumeWatcher reacts only to its own activity's lifecycle, and only after
 * it has been enabled and has seen that activity pause.
 */
package ui.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityResumeWatcherTest {

    @Test
    public void callsBackOnResumesOfTheWatchedActivityAndIsReadyOnceEnabledAndPaused() {
        ActivityController<Activity> watched = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        ActivityResumeWatcher watcher = new ActivityResumeWatcher(watched.get(), null);
        // An array, so the anonymous callback can change a count held by the enclosing method.
        final int[] resumes = {0};
        watcher.setResumeCallback(new ActivityResumeWatcher.ResumeCallback() {
            @Override
            public void onResume() {
                resumes[0]++;
            }
        });

        // A full lifecycle of another activity must not trigger the callback.
        other.pause().resume().pause().stop().destroy();
        assertEquals(0, resumes[0]);

        watcher.setEnabled(true);
        // Enabling alone does not make it ready; the watched activity must pause after setEnabled.
        assertFalse(watcher.isReady());
        watched.pause();
        assertTrue(watcher.isReady());
        // The resume after that pause fires the callback exactly once.
        watched.resume();
        assertEquals(1, resumes[0]);
    }
}
