/*
 * Checks the exit confirmation on the four smog-level result screens. Each exit button shows a
 * dialog with the wyjscie_z_aplikacji message; Yes relaunches StartActivity with close=true and
 * finishes the screen, while No shows a welcome-back toast and keeps it open.
 */
package jalvetec.tomorrow_smog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    /**
     * Each row pairs a result screen class with its exit button id; askToExit casts the two
     * entries back to their types.
     */
    private static final Object[][] SCREENS = {
            {High_smog_info.class, R.id.bExitHighPl},
            {medium_smog_info.class, R.id.bExitMediumPl},
            {Admisible_smog_info.class, R.id.bExitAdmisiblePl},
            {Low_smog_info.class, R.id.bExitLowPl},
    };

    /**
     * The cast is unchecked because each row is a plain Object array.
     */
    @SuppressWarnings("unchecked")
    private static Activity askToExit(Object[] screen) {
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
        activity.findViewById((Integer) screen[1]).performClick();
        assertEquals(activity.getString(R.string.wyjscie_z_aplikacji),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        return activity;
    }

    @Test
    public void yesClosesTheAppLikeExit() {
        for (Object[] screen : SCREENS) {
            Activity activity = askToExit(screen);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work the dialog button posted before the checks read
            // its effects.
            ShadowLooper.idleMainLooper();
            Intent relaunch = shadowOf(activity).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), relaunch.getComponent().getClassName());
            assertTrue(relaunch.getBooleanExtra("close", false));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void noWelcomesBackAndStays() {
        for (Object[] screen : SCREENS) {
            Activity activity = askToExit(screen);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Keeps its own reference to the dialog so it can check below that No dismissed it.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(activity.getString(R.string.witamy_z_powrotem), ShadowToast.getTextOfLatestToast());
            // Null means No started no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
            assertFalse(dialog.isShowing());
        }
    }
}
