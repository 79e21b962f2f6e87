/*
 * Offers two buttons that each open a WebView screen, Interia or TodaySmog, but only while a
 * mobile or Wi-Fi network reports CONNECTED. Otherwise it shows a short toast with the
 * brak_internetu string and launches nothing. onCreate makes this activity the listener for both
 * buttons, and onClick tells them apart by view id. The connectivity test is a static helper on
 * this class, so the unqualified call in onClick uses this copy.
 */
package jalvetec.tomorrow_smog;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class WebSite extends AppCompatActivity implements View.OnClickListener{

    Button bInteria, bTodaySmog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site);

        //przypisanie przycisków
        bInteria = (Button)findViewById(R.id.bInteria);
        bTodaySmog = (Button)findViewById(R.id.bTodaySmog);

        bInteria.setOnClickListener(this);
        bTodaySmog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Sprawdza czy istnieje połączenie sieciowe. Jeśli tak uruchamia aktywnośc z WebView- Interia lub rekomendowane źródła
            case R.id.bInteria:
                // The check runs on every click, so a network lost after this screen opened is
                // still caught.
                if(isNetworkAvaliable(this)) {
                    startActivity(new Intent(this, Interia.class));
                }
                else Toast.makeText(this, R.string.brak_internetu, Toast.LENGTH_SHORT).show();
                break;
            case R.id.bTodaySmog:
                if(isNetworkAvaliable(this)) {
                    startActivity(new Intent(this, TodaySmog.class));
                }
                else Toast.makeText(this, R.string.brak_internetu, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //metoda sprawdzajaca polaczenie sieciowe.
    public static boolean isNetworkAvaliable(Context ctx){
        ConnectivityManager connectivityManager=(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is tested before Wi-Fi and || short-circuits, so Wi-Fi is queried only when
        // mobile is absent or not connected. Each getNetworkInfo result is null-checked before
        // getState is read.
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }
}
