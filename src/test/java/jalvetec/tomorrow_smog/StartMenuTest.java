/*
 * Checks StartActivity's buttons, its exit path and menu, and MainActivity's city chooser, by
 * clicking and reading the intent each click starts. click and assertOpens are shared with
 * ScreensTest and SmogLevelTest.
 */
package jalvetec.tomorrow_smog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only activities
     * started since the last call, and null when there are none.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Throws NullPointerException rather than a failed assertion when the click starts nothing.
     */
    static void assertOpens(Activity activity, int id, Class<?> screen) {
        assertEquals(screen.getName(), click(activity, id).getComponent().getClassName());
    }

    @Test
    public void startButtonsOpenTheirScreens() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertOpens(start, R.id.bStart, MainActivity.class);
        assertOpens(start, R.id.bWWW, WebSite.class);
        assertOpens(start, R.id.bInfo, Information.class);
        assertOpens(start, R.id.bMenu2, Map_smog_cracow.class);
    }

    @Test
    public void exitRelaunchesStartWithCloseWhichFinishesIt() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Exit starts StartActivity again with close=true and finishes itself.
        Intent relaunch = click(start, R.id.bExit);
        assertEquals(StartActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("close", false));
        assertTrue(start.isFinishing());
        // A StartActivity created from that relaunch intent is already finishing after onCreate.
        assertTrue(Robolectric.buildActivity(StartActivity.class, relaunch).create().get().isFinishing());
    }

    @Test
    public void settingsItemIsHandled() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // True means the activity handled the settings item; it starts nothing and stays open.
        assertTrue(shadowOf(start).clickMenuItem(R.id.action_settings));
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void cityChooserOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertOpens(main, R.id.bKrakow, Krakow.class);
        assertOpens(main, R.id.bZakopane, Zakopane.class);
        assertOpens(main, R.id.bCurrentData, CurrentData.class);
    }
}
