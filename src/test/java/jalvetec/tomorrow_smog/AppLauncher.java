package jalvetec.tomorrow_smog;

import android.view.ViewGroup;
import android.widget.Button;

import java.nio.file.Paths;

import jalvetec.tomorrow_smog.stubs.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: the stand-in weather server on stubs/weather.properties, then StartActivity,
 * the launcher, under Robolectric, printing its title and its buttons. Not a test: the README's
 * start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        new WeatherServer(Paths.get("stubs", "weather.properties")).start();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("== " + start.getTitle() + " ==");
        ViewGroup buttons = (ViewGroup) start.findViewById(R.id.bStart).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("[ " + ((Button) buttons.getChildAt(i)).getText() + " ]");
        }
    }
}
