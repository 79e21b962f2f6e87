/*
 * Checks the screens reached from WebSite, the smog map and the information screen, mostly by
 * clicking a button and reading the started intent through StartMenuTest's helpers. goOffline is
 * shared with DownloadTest to take the network away.
 */
package jalvetec.tomorrow_smog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The web pages, the map and the information screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Sets the shadow ConnectivityManager's mobile and Wi-Fi network info to null, so neither type
     * reports a connection; package-private so DownloadTest can reuse it.
     */
    static void goOffline(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /**
     * Returns the root view that setContentView placed under android.R.id.content.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webSiteOpensBothPagesWithANetwork() {
        WebSite site = Robolectric.buildActivity(WebSite.class).setup().get();
        StartMenuTest.assertOpens(site, R.id.bInteria, Interia.class);
        StartMenuTest.assertOpens(site, R.id.bTodaySmog, TodaySmog.class);
    }

    @Test
    public void webSiteWithoutANetworkOnlySaysSo() {
        WebSite site = Robolectric.buildActivity(WebSite.class).setup().get();
        goOffline(site);
        for (int button : new int[]{R.id.bInteria, R.id.bTodaySmog}) {
            // Resetting makes sure the toast checked below comes from this button and not the
            // previous one.
            ShadowToast.reset();
            // Null means the click started no activity.
            assertNull(StartMenuTest.click(site, button));
            assertEquals(site.getString(R.string.brak_internetu), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pagesLoadTheirUrlWithJavaScript() {
        WebView interia = (WebView) Robolectric.buildActivity(Interia.class).setup().get().findViewById(R.id.wvInteria);
        // The WebView's shadow records the last URL passed to it.
        assertEquals("http://pogoda.interia.pl/", shadowOf(interia).getLastLoadedUrl());
        assertTrue(interia.getSettings().getJavaScriptEnabled());
        WebView today = (WebView) Robolectric.buildActivity(TodaySmog.class).setup().get().findViewById(R.id.wvTodaySmog);
        assertEquals("http://www.malopolska.pl/Obywatel/EKO-prognozaMalopolski/Krakow/Strony/PylPM10.aspx",
                shadowOf(today).getLastLoadedUrl());
        assertTrue(today.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void mapButtonOpensTheFullSizeMap() {
        Map_smog_cracow map = Robolectric.buildActivity(Map_smog_cracow.class).setup().get();
        StartMenuTest.assertOpens(map, R.id.ibMapSmogCracow, Map_smog_cracow_image.class);
        // The full-size map's root view is the ImageView, and its drawable's shadow tells which
        // resource it was made from.
        ImageView image = (ImageView) content(Robolectric.buildActivity(Map_smog_cracow_image.class).setup().get());
        assertEquals(R.drawable.map_smog_cracow, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void informationShowsItsText() {
        Information information = Robolectric.buildActivity(Information.class).setup().get();
        // The first child of the information layout's root holds the text.
        TextView text = (TextView) ((ViewGroup) content(information)).getChildAt(0);
        assertEquals(information.getString(R.string.information_text), text.getText().toString());
    }
}
