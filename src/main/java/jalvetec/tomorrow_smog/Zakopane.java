/*
 * Collects four weather numbers, fills them from two XML weather feeds on request, and maps them
 * to one of four smog-level screens. The download button creates a HandleXML for current
 * conditions and a HandleXML1 for a four-day metric forecast. It starts both and waits on their
 * parsingInProgress flags before copying their values into the edit fields. The next button reads
 * the four fields back as floats, so typed values are classified the same way as downloaded ones.
 * It then walks an if-else chain from the high level down to low, and a download runs only if the
 * static network check passes.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Zakopane extends AppCompatActivity implements View.OnClickListener {
    Button bNext, bDownloadData;
    /**
     * Both parser objects are replaced on every download click, so these fields hold only the
     * latest pair.
     */
    private HandleXML currentWeather;
    private HandleXML1 forecast;
    TextView tvCurrentWind, tvFutureWind, tvMoisture, tvPrecipitation;
    /**
     * These edit fields are the only hand-off between the two buttons: bNext reads whatever text
     * they hold, whether downloaded or typed.
     */
    EditText etCurrentWind, etFutureWind, etMoisture, etPrecipitation;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakopane);

        // przypisanie odpowiednich przycisków, pól tekstowych itd
        bNext = (Button) findViewById(R.id.bNext);
        bDownloadData = (Button) findViewById(R.id.bDownloadData);
        tvCurrentWind = (TextView) findViewById(R.id.tvCurrentWind);
        tvFutureWind = (TextView) findViewById(R.id.tvFutureWind);
        tvMoisture = (TextView) findViewById(R.id.tvMoisture);
        tvPrecipitation = (TextView) findViewById(R.id.tvPrecipitation);
        etFutureWind = (EditText) findViewById(R.id.etFutureWind);
        etMoisture = (EditText) findViewById(R.id.etMoisture);
        etCurrentWind = (EditText) findViewById(R.id.etCurrentWind);
        etPrecipitation = (EditText) findViewById(R.id.etPrecipitation);
        bNext.setOnClickListener(this);
        bDownloadData.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Downloaded values overwrite anything already typed into the four fields.
            case R.id.bDownloadData:
                //jesli istnieje polaczenie internetowe pobierz dane
                if(isNetworkAvaliable(this)) {
                    currentWeather = new HandleXML("http://api.openweathermap.org/data/2.5/weather?q=Cracow&mode=xml&APPID=YOUR_API_KEY");
                    currentWeather.fetchXML();
                    forecast = new HandleXML1("http://api.openweathermap.org/data/2.5/forecast/daily?q=Cracow&mode=xml&units=metric&cnt=4&APPID=YOUR_API_KEY");
                    // Both fetch calls must come before the loop below, which spins with an empty
                    // body until both parsingInProgress flags read false.
                    forecast.fetchXML1();
                    // Czeka do końca transferu obecnej pogody i prognozy jeszcze przed
                    // sprawdzeniem prawdopodobnych opadów
                    while (currentWeather.parsingInProgress || forecast.parsingInProgress) ;
                    //Ustawienie odpowiednich wartości w polach tekstowych
                    etCurrentWind.setText(currentWeather.getCurrentWind());
                    etFutureWind.setText(forecast.getWindSpeed());
                    //zamiana z m/s na km/h
                    float tempFutureWind = Float.valueOf(etFutureWind.getText().toString());
                    // Example: 5 m/s becomes 5 × 3.6 = 18.0 km/h. Float.valueOf throws
                    // NumberFormatException if the field holds text that is not a number.
                    tempFutureWind = (float) (tempFutureWind * 3.6);
                    etFutureWind.setText(Float.toString(tempFutureWind));
                    etMoisture.setText(forecast.getMoisture());
                    etPrecipitation.setText(forecast.getPrecipitation());
                }
                else {
                    Toast.makeText(this, R.string.brak_internetu, Toast.LENGTH_SHORT).show();
                }
                    break;

            // Classification needs all four fields non-empty. Non-numeric text passes this test
            // but then makes Float.valueOf throw.
            case R.id.bNext:

                //Jesli wpisane wartości nie są puste (że zaciagnięto z API):
                if (!etCurrentWind.getText().toString().isEmpty() && !etFutureWind.getText().toString().isEmpty() && !etMoisture.getText().toString().isEmpty() && !etPrecipitation.getText().toString().isEmpty()) {

                    //tempCurrentWind to prędkość wiatru obecnie z API;
                    float tempCurrentWind = Float.valueOf(etCurrentWind.getText().toString());
                    //tempMoisture - wilogotność w procentach;
                    float tempMoisture = Float.valueOf(etMoisture.getText().toString());
                    //tempFutureWind - prędkość wiatru pod własnymi kryteriami
                    float tempFutureWind = Float.valueOf(etFutureWind.getText().toString());
                    //tempPrecipitation - prawdopodobne opady dronowe z API
                    float tempPrecipitation = Float.valueOf(etPrecipitation.getText().toString());


                    //Warunki dla bardzo dużego zanieczyszczenia smogiem
                    if ((tempCurrentWind > 135 && tempCurrentWind < 225 && tempFutureWind < 5 && tempMoisture > 80 && tempMoisture < 90 && tempPrecipitation < 5) || (tempCurrentWind > 135 && tempCurrentWind < 225 && tempFutureWind < 10 && tempMoisture >= 90 && tempPrecipitation < 5) || ((tempCurrentWind > 224 || tempCurrentWind < 136) && tempFutureWind >= 0 && tempFutureWind <= 10 && tempMoisture >= 90 && tempPrecipitation < 5)) {

                        //aktywacja intencji do klasy: High_smog_info
                        Intent i = new Intent(this, High_smog_info.class);
                        // Example: current 180, future wind 3, moisture 85 and precipitation 2
                        // satisfy the first clause (180 is inside 135–225, 3 is below 5, 85 is
                        // between 80 and 90), so the input lands here.
                        startActivity(i);

                    }
                    //Warunki dla dużego zanieczyszczenia smogiem
                    else if ((tempCurrentWind > 135 && tempCurrentWind < 225 && tempFutureWind < 10 && tempMoisture > 60 && tempMoisture <= 80 && tempPrecipitation < 5) || (tempCurrentWind > 135 && tempCurrentWind < 225 && tempFutureWind >= 5 && tempFutureWind < 15 && tempMoisture > 80 && tempMoisture < 90 && tempPrecipitation < 5) || (tempCurrentWind > 135 && tempCurrentWind < 225 && tempFutureWind < 20 && tempFutureWind >= 10 && tempMoisture >= 90 && tempPrecipitation < 5) || ((tempCurrentWind > 224 || tempCurrentWind < 136) && tempFutureWind >= 0 && tempFutureWind <= 10 && tempMoisture >= 75 && tempMoisture < 90 && tempPrecipitation < 5) || ((tempCurrentWind > 224 || tempCurrentWind < 136) && tempFutureWind > 10 && tempFutureWind <= 25 && tempMoisture > 85 && tempPrecipitation < 5)) {

                        // aktywacja intencji do medium_smog_info
                        Intent i = new Intent(this, medium_smog_info.class);
                        // Example: current 300, future 15, moisture 88 and precipitation 0 fail
                        // every high clause, since outside the 135–225 band that level needs
                        // moisture of at least 90. They meet the last clause here: future wind in
                        // (10, 25] and moisture above 85.
                        startActivity(i);
                    } else
                        //Warunki dla dopuszczalnego poziomu smogu
                        if ((tempCurrentWind > 135 && tempCurrentWind < 225 && tempFutureWind >= 15 && tempFutureWind < 30 && tempMoisture > 40 && tempMoisture < 90 && tempPrecipitation < 5) || (tempCurrentWind > 135 && tempCurrentWind < 225 && tempFutureWind >= 30 && tempFutureWind < 45 && tempMoisture >= 60 && tempPrecipitation < 5) || (tempCurrentWind > 135 && tempCurrentWind < 225 && tempFutureWind < 15 && tempFutureWind >= 10 && tempMoisture > 40 && tempMoisture <= 80 && tempPrecipitation < 5) || ((tempCurrentWind > 224 || tempCurrentWind < 136) && tempFutureWind >= 0 && tempFutureWind <= 25 && tempMoisture >= 50 && tempMoisture < 75 && tempPrecipitation < 5) || ((tempCurrentWind > 224 || tempCurrentWind < 136) && tempFutureWind > 25 && tempFutureWind <= 40 && tempMoisture >= 75 && tempPrecipitation < 5)) {

                            //Aktywacja intencji do klasy: Admisible_smog_info
                            Intent i = new Intent(this, Admisible_smog_info.class);
                            // This level is tested only after both stronger levels fail, so input
                            // matching clauses of several levels always gets the highest of them.
                            startActivity(i);

                        } else
                            //Wszystkie inne warunki - smog na dobrym poziomie
                            {

                            // Every clause above requires precipitation below 5, so any
                            // precipitation of 5 or more always reaches this low-level screen,
                            // whatever the wind and moisture.
                            Intent i = new Intent(this, Low_smog_info.class);
                            startActivity(i);

                        }

                } else
                {

                    // No activity starts on this path, and the fields keep their current text.
                    Toast.makeText(this, R.string.wprowadz_dane, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //metoda sprawdzajaca polaczenie sieciowe, wykorzystana w innych klasach
    public static boolean isNetworkAvaliable(Context ctx){
        // Same test as WebSite's helper: true when the mobile or Wi-Fi NetworkInfo exists and
        // reports CONNECTED. Any other network type counts as offline.
        ConnectivityManager connectivityManager=(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }

}
