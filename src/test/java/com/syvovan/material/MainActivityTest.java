/*
 * Launches whichever activity the manifest marks as launcher under Robolectric, drags down on the
 * refresh layout it shows, and checks that refreshing stays on until queued main-looper work has
 * run.
 */
package com.syvovan.material;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void pullOnLauncherRefreshesUntilUpdateArrives() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syvovan.material");
        // Found through the launch intent, so the test follows the manifest rather than a named
        // class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        SwipeRefreshLayout layout = (SwipeRefreshLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Down at y 10 and up at y 600 is a 590-pixel drag, past the 200 the layout needs to start
        // a refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(layout.isRefreshing());

        // Running the queued main-looper work must deliver the update that calls
        // setRefreshing(false).
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.isRefreshing());
    }
}
