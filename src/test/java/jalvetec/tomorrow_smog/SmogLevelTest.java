/*
 * Checks which result screen the Next button opens on Krakow and Zakopane for typed current wind
 * direction, future wind speed, moisture and precipitation, including the boundaries between
 * levels, and that an empty field blocks it.
 */
package jalvetec.tomorrow_smog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmogLevelTest {

    /**
     * Fills the four input fields in this order; an empty string leaves a field empty.
     */
    static void type(Activity screen, String currentWind, String futureWind, String moisture, String precipitation) {
        ((EditText) screen.findViewById(R.id.etCurrentWind)).setText(currentWind);
        ((EditText) screen.findViewById(R.id.etFutureWind)).setText(futureWind);
        ((EditText) screen.findViewById(R.id.etMoisture)).setText(moisture);
        ((EditText) screen.findViewById(R.id.etPrecipitation)).setText(precipitation);
    }

    /**
     * values must hold four entries in the order of type(), and the click must start an activity,
     * or assertOpens fails on a null intent.
     */
    static void assertLevel(Class<? extends Activity> city, Class<?> level, String... values) {
        Activity screen = Robolectric.buildActivity(city).setup().get();
        type(screen, values[0], values[1], values[2], values[3]);
        StartMenuTest.assertOpens(screen, R.id.bNext, level);
    }

    @Test
    public void nextPicksTheLevelOnBothCities() {
        for (Class<? extends Activity> city : new Class[]{Krakow.class, Zakopane.class}) {
            // South wind, calm, humid: High; drier: medium; windier: Admisible.
            assertLevel(city, High_smog_info.class, "180", "3", "85", "0");
            // 85.5 gives the same level as 85, so a decimal moisture still leads to High.
            assertLevel(city, High_smog_info.class, "180", "3", "85.5", "0");
            assertLevel(city, medium_smog_info.class, "180", "8", "70", "0");
            assertLevel(city, Admisible_smog_info.class, "180", "20", "70", "0");
            // North wind, strong and dry: Low.
            assertLevel(city, Low_smog_info.class, "90", "50", "30", "0");
        }
    }

    @Test
    public void precipitationOfFiveOrMoreIsAlwaysLow() {
        // At 4.9 the south, calm, humid case stays High, while exactly 5 already gives Low.
        assertLevel(Krakow.class, High_smog_info.class, "180", "3", "85", "4.9");
        assertLevel(Krakow.class, Low_smog_info.class, "180", "3", "85", "5");
    }

    @Test
    public void windDirectionSplitsAt135And225() {
        // Wind 20 km/h with moisture 86 is medium outside the south sector, Admisible inside it.
        assertLevel(Krakow.class, medium_smog_info.class, "135", "20", "86", "0");
        // 135 and 225 fall outside the sector and 136 and 224 inside, so it lies strictly between
        // 135 and 225.
        assertLevel(Krakow.class, Admisible_smog_info.class, "136", "20", "86", "0");
        assertLevel(Krakow.class, Admisible_smog_info.class, "224", "20", "86", "0");
        assertLevel(Krakow.class, medium_smog_info.class, "225", "20", "86", "0");
    }

    @Test
    public void anEmptyFieldAsksForData() {
        for (Class<? extends Activity> city : new Class[]{Krakow.class, Zakopane.class}) {
            Activity screen = Robolectric.buildActivity(city).setup().get();
            // Only moisture is empty, and the click starts nothing but shows the wprowadz_dane
            // toast.
            type(screen, "180", "3", "", "0");
            screen.findViewById(R.id.bNext).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals(screen.getString(R.string.wprowadz_dane), ShadowToast.getTextOfLatestToast());
        }
    }
}
