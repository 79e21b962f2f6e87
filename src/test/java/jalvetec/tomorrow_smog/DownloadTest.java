/*
 * Drives the two city screens, CurrentData and the three download handlers against a local
 * WeatherServer that each test starts on its own temporary data file, so every expected field
 * value follows from that file. WeatherServer.start() repoints http.proxyPort, so the app's fixed
 * URLs reach it unchanged. One test puts a delaying proxy in front of it, and two stop it to see
 * failed downloads end with zeros.
 */
package jalvetec.tomorrow_smog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;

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
    private HttpServer slow;

    @Before
    public void startServer() throws Exception {
        // The rule deletes this file after each test.
        File data = folder.newFile();
        // Forecast fields are precipitation, direction, speed m/s, temperature, pressure and
        // humidity; day index 2 (0.5,120,2.5,-3,1025,91) is the one the screens are expected to
        // show.
        Files.write(data.toPath(), Arrays.asList(
                "weather.Cracow=170",
                "forecast.Cracow=1,90,9,0,1000,50;2,100,8,0,1000,60;0.5,120,2.5,-3,1025,91;3,130,7,0,1000,70",
                "feed.2=40,47,58"));
        server = new WeatherServer(data.toPath());
        // Resets http.proxyPort to this server's port, which also undoes the port left by an
        // earlier test's delaying proxy.
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // Only the download test creates the delaying proxy, so it may still be null.
        if (slow != null) slow.stop(0);
    }

    /** Puts a proxy before the stand-in that holds the current weather back for half a second. */
    private void slowCurrentWeather() throws IOException {
        // Reads the WeatherServer's port before this method repoints http.proxyPort below; reading
        // it afterwards would forward requests back to this proxy.
        Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")));
        slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HttpServer otherwise runs its handlers one at a time, so a pool lets the forecast pass
        // while the weather request sleeps.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/weather")) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            // A request sent through an HTTP proxy carries the full URL, so it can be fetched
            // again through the WeatherServer and its bytes relayed with status 200.
            byte[] body = exchange.getRequestURI().toURL().openConnection(standIn).getInputStream().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        slow.start();
        // From here on the app's connections go through this proxy instead of straight to the
        // WeatherServer.
        System.setProperty("http.proxyPort", String.valueOf(slow.getAddress().getPort()));
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadFillsTheFourFieldsOnBothCities() throws IOException {
        // The current weather comes after the forecast.
        slowCurrentWeather();
        for (Class<? extends Activity> city : new Class[]{Krakow.class, Zakopane.class}) {
            Activity screen = Robolectric.buildActivity(city).setup().get();
            screen.findViewById(R.id.bDownloadData).performClick();
            assertEquals("170", text(screen, R.id.etCurrentWind));
            // The day two days after today: 2.5 m/s is 9 km/h.
            assertEquals("9.0", text(screen, R.id.etFutureWind));
            // 91 and 0.5 are the humidity and precipitation of that same forecast day.
            assertEquals("91", text(screen, R.id.etMoisture));
            assertEquals("0.5", text(screen, R.id.etPrecipitation));
        }
    }

    @Test
    public void downloadWithoutANetworkOnlySaysSo() {
        Krakow krakow = Robolectric.buildActivity(Krakow.class).setup().get();
        // Clears the mobile and Wi-Fi network info, so the click only shows a toast.
        ScreensTest.goOffline(krakow);
        krakow.findViewById(R.id.bDownloadData).performClick();
        assertEquals(krakow.getString(R.string.brak_internetu), ShadowToast.getTextOfLatestToast());
        // The joined text is empty only if all four fields stay empty.
        assertEquals("", text(krakow, R.id.etCurrentWind) + text(krakow, R.id.etFutureWind)
                + text(krakow, R.id.etMoisture) + text(krakow, R.id.etPrecipitation));
    }

    @Test
    public void currentDataShowsTheLastReading() {
        CurrentData current = Robolectric.buildActivity(CurrentData.class).setup().get();
        // 58 is the last of the three readings stored for feed id 2.
        assertEquals("58", text(current, R.id.etCDKrakowAlKra));
    }

    @Test
    public void aFailedDownloadEndsTheWaitWithZeros() {
        // With the server stopped, http.proxyPort points to a closed port, so all three downloads
        // fail.
        server.stop();
        HandleXML weather = new HandleXML("http://api.openweathermap.org/data/2.5/weather?q=Cracow&mode=xml");
        weather.fetchXML();
        HandleXML1 forecast = new HandleXML1("http://api.openweathermap.org/data/2.5/forecast/daily?q=Cracow&mode=xml");
        forecast.fetchXML1();
        HandleXMLCurrentData feed = new HandleXMLCurrentData("http://www.malopolska.pl/_layouts/WrotaMalopolski/XmlData.aspx?data=2");
        feed.fetchXMLCurrentData();
        // 30 s is more than HandleXML's 15 s connect plus 10 s read timeout; its parsingInProgress
        // is volatile, so this spin sees the download thread's finally block.
        long end = System.currentTimeMillis() + 30000;
        while ((weather.parsingInProgress || forecast.parsingInProgress || feed.parsingInProgress) && System.currentTimeMillis() < end) ;
        // Fails if any handler is still in progress at the deadline.
        assertFalse(weather.parsingInProgress || forecast.parsingInProgress || feed.parsingInProgress);
        // The screens then end their wait too, with the handlers' initial values.
        Krakow krakow = Robolectric.buildActivity(Krakow.class).setup().get();
        krakow.findViewById(R.id.bDownloadData).performClick();
        assertEquals("0 0.0 0 0", text(krakow, R.id.etCurrentWind) + " " + text(krakow, R.id.etFutureWind)
                + " " + text(krakow, R.id.etMoisture) + " " + text(krakow, R.id.etPrecipitation));
        CurrentData current = Robolectric.buildActivity(CurrentData.class).setup().get();
        assertEquals("0", text(current, R.id.etCDKrakowAlKra));
    }

    @Test
    public void forecastWithoutTheDayKeepsZero() {
        // cnt=2 makes the WeatherServer emit only today and tomorrow (the smaller of 2 and the
        // four stored days), so the day two days after today is missing; the server ignores
        // units=metric.
        HandleXML1 forecast = new HandleXML1("http://api.openweathermap.org/data/2.5/forecast/daily?q=Cracow&mode=xml&units=metric&cnt=2");
        forecast.fetchXML1();
        while (forecast.parsingInProgress) ;
        assertEquals("0", forecast.getWindSpeed());
        assertEquals("0", forecast.getMoisture());
        assertEquals("0", forecast.getPrecipitation());
    }
}
