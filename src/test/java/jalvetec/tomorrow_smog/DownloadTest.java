package jalvetec.tomorrow_smog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import jalvetec.tomorrow_smog.stubs.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Download and the current readings, through the stand-in server on this test's own data. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private WeatherServer server;

    @Before
    public void startServer() throws Exception {
        File data = folder.newFile();
        Files.write(data.toPath(), Arrays.asList(
                "weather.Cracow=170",
                "forecast.Cracow=1,90,9,0,1000,50;2,100,8,0,1000,60;0.5,120,2.5,-3,1025,91;3,130,7,0,1000,70",
                "feed.2=40,47,58"));
        server = new WeatherServer(data.toPath());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadFillsTheFourFieldsOnBothCities() {
        for (Class<? extends Activity> city : new Class[]{Krakow.class, Zakopane.class}) {
            Activity screen = Robolectric.buildActivity(city).setup().get();
            screen.findViewById(R.id.bDownloadData).performClick();
            assertEquals("170", text(screen, R.id.etCurrentWind));
            // The day two days after today: 2.5 m/s is 9 km/h.
            assertEquals("9.0", text(screen, R.id.etFutureWind));
            assertEquals("91", text(screen, R.id.etMoisture));
            assertEquals("0.5", text(screen, R.id.etPrecipitation));
        }
    }

    @Test
    public void downloadWithoutANetworkOnlySaysSo() {
        Krakow krakow = Robolectric.buildActivity(Krakow.class).setup().get();
        ScreensTest.goOffline(krakow);
        krakow.findViewById(R.id.bDownloadData).performClick();
        assertEquals(krakow.getString(R.string.brak_internetu), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(krakow, R.id.etCurrentWind) + text(krakow, R.id.etFutureWind)
                + text(krakow, R.id.etMoisture) + text(krakow, R.id.etPrecipitation));
    }

    @Test
    public void currentDataShowsTheLastReading() {
        CurrentData current = Robolectric.buildActivity(CurrentData.class).setup().get();
        assertEquals("58", text(current, R.id.etCDKrakowAlKra));
    }

    @Test
    public void forecastWithoutTheDayKeepsZero() {
        HandleXML1 forecast = new HandleXML1("http://api.openweathermap.org/data/2.5/forecast/daily?q=Cracow&mode=xml&units=metric&cnt=2");
        forecast.fetchXML1();
        while (forecast.parsingComplete) ;
        assertEquals("0", forecast.getWindSpeed());
        assertEquals("0", forecast.getMoisture());
        assertEquals("0", forecast.getPrecipitation());
    }
}
