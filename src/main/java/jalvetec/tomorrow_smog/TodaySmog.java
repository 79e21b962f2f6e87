/*
 * Loads one fixed web address into the layout's WebView when the activity is created and shows it
 * full screen.
 */
package jalvetec.tomorrow_smog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class TodaySmog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_smog);

        //Ustawianie zawartości na WEBView
        String url = "http://www.malopolska.pl/Obywatel/EKO-prognozaMalopolski/Krakow/Strony/PylPM10.aspx";
        WebView webView = (WebView) findViewById(R.id.wvTodaySmog);
        // JavaScript is switched on before loadUrl so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
