/*
 * Loads one fixed weather web page into the layout's WebView when the screen is created.
 */
package jalvetec.tomorrow_smog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class Interia extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interia);

        String url = "http://pogoda.interia.pl/";
        WebView webView = (WebView) findViewById(R.id.wvInteria);

        // A WebView has JavaScript off by default, so the page's scripts run only with this
        // setting.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
