/*
 * Collects four readings and sorts them into one of four smog info screens. When a mobile or Wi-Fi
 * network is connected, the download button starts a current-weather fetcher and a HandleXML1
 * forecast fetcher. It waits until both clear their parsingInProgress flags, then fills the
 * fields, converting the forecast wind from m/s to km/h. The next button parses the four fields as
 * floats and tests the rule sets in a fixed order: high, medium, then admissible. The first set
 * that matches wins, and anything left over goes to the low screen. The fields can also be typed
 * by hand, since the next button reads only their text.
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

public class Krakow extends AppCompatActivity implements View.OnClickListener {

    private HandleXML currentWeather;
    private HandleXML1 forecast;
    Button bNext,bDownloadData;
    TextView tvFutureWind, tvCurrentWind, tvMoisture, tvPrecipitation;
    EditText etFutureWind, etCurrentWind, etMoisture, etPrecipitation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krakow);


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
            case R.id.bDownloadData:
                if (isNetworkAvaliable(this)) {
                    currentWeather = new HandleXML("http://api.openweathermap.org/data/2.5/weather?q=Cracow&mode=xml&APPID=YOUR_OPENWEATHERMAP_APP_ID");
                    currentWeather.fetchXML();
                    // cnt=4 asks for four daily entries; HandleXML1 keeps only the one dated two
                    // days after today.
                    forecast = new HandleXML1("http://api.openweathermap.org/data/2.5/forecast/daily?q=Cracow&mode=xml&units=metric&cnt=4&APPID=YOUR_OPENWEATHERMAP_APP_ID");
                    forecast.fetchXML1();

                    // Wait until the current weather and the forecast have been parsed
                    while (currentWeather.parsingInProgress || forecast.parsingInProgress) ;

                    // Both fetchers clear their flags in a finally block, so a failed forecast
                    // download leaves its getters at "0".
                    etCurrentWind.setText(currentWeather.getCurrentWind());
                    etFutureWind.setText(forecast.getWindSpeed());

                    // Reads the wind back from the field, and text that is not a number makes
                    // Float.valueOf throw NumberFormatException. A wind of "4.2" becomes about
                    // 15.12 after the multiplication.
                    float tempFutureWind = Float.valueOf(etFutureWind.getText().toString());

                    // m/s to km/h
                    tempFutureWind *= 3.6;
                    etFutureWind.setText(Float.toString(tempFutureWind));
                    etMoisture.setText(forecast.getMoisture());
                    etPrecipitation.setText(forecast.getPrecipitation());
                } else {
                    Toast.makeText(this, R.string.brak_internetu, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bNext:

                // All four fields must be non-empty.
                if (!etCurrentWind.getText().toString().isEmpty() && !etFutureWind.getText().toString().isEmpty() && !etMoisture.getText().toString().isEmpty() && !etPrecipitation.getText().toString().isEmpty()) {
                    // The check above only ensures the fields are non-empty; each one must also
                    // parse as a float, or Float.valueOf throws NumberFormatException.
                    float CurrentWind = Float.valueOf(etCurrentWind.getText().toString());
                    float Moisture = Float.valueOf(etMoisture.getText().toString());
                    float FutureWind = Float.valueOf(etFutureWind.getText().toString());
                    float Precipitation = Float.valueOf(etPrecipitation.getText().toString());

                    // Every clause in all three rule sets requires Precipitation below 5, so a
                    // reading of 5 or more always ends on the low screen. Example: CurrentWind
                    // 180, FutureWind 3, Moisture 85 and Precipitation 2 meet the first clause and
                    // open the high screen.
                    if ((CurrentWind > 135 && CurrentWind < 225 && FutureWind < 5 && Moisture > 80 && Moisture < 90 && Precipitation < 5) || (CurrentWind > 135 && CurrentWind < 225 && FutureWind < 10 && Moisture >= 90 && Precipitation < 5) || ((CurrentWind > 224 || CurrentWind < 136) && FutureWind >= 0 && FutureWind <= 10 && Moisture >= 90 && Precipitation < 5)) {
                        Intent intent = new Intent(this, High_smog_info.class);
                        startActivity(intent);
                    } else if ((CurrentWind > 135 && CurrentWind < 225 && FutureWind < 10 && Moisture > 60 && Moisture <= 80 && Precipitation < 5) || (CurrentWind > 135 && CurrentWind < 225 && FutureWind >= 5 && FutureWind < 15 && Moisture > 80 && Moisture < 90 && Precipitation < 5) || (CurrentWind > 135 && CurrentWind < 225 && FutureWind < 20 && FutureWind >= 10 && Moisture >= 90 && Precipitation < 5) || ((CurrentWind > 224 || CurrentWind < 136) && FutureWind >= 0 && FutureWind <= 10 && Moisture >= 75 && Moisture < 90 && Precipitation < 5) || ((CurrentWind > 224 || CurrentWind < 136) && FutureWind > 10 && FutureWind <= 25 && Moisture > 85 && Precipitation < 5)) {
                        // Reached only when no high clause holds. CurrentWind 180, FutureWind 8,
                        // Moisture 85 and Precipitation 2 fail the high clauses, since FutureWind
                        // is not below 5 and Moisture is below 90, but they meet the second clause
                        // here.
                        Intent intent = new Intent(this, medium_smog_info.class);
                        startActivity(intent);
                    } else if ((CurrentWind > 135 && CurrentWind < 225 && FutureWind >= 15 && FutureWind < 30 && Moisture > 40 && Moisture < 90 && Precipitation < 5) || (CurrentWind > 135 && CurrentWind < 225 && FutureWind >= 30 && FutureWind < 45 && Moisture >= 60 && Precipitation < 5) || (CurrentWind > 135 && CurrentWind < 225 && FutureWind < 15 && FutureWind >= 10 && Moisture > 40 && Moisture <= 80 && Precipitation < 5) || ((CurrentWind > 224 || CurrentWind < 136) && FutureWind >= 0 && FutureWind <= 25 && Moisture >= 50 && Moisture < 75 && Precipitation < 5) || ((CurrentWind > 224 || CurrentWind < 136) && FutureWind > 25 && FutureWind <= 40 && Moisture >= 75 && Precipitation < 5)) {
                        // CurrentWind 180, FutureWind 20, Moisture 50 and Precipitation 1 fail
                        // every high and medium clause and meet the first clause of this set.
                        Intent intent = new Intent(this, Admisible_smog_info.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, Low_smog_info.class);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(this, R.string.wprowadz_dane, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * && binds tighter than ||, so the result is true when the mobile network info exists and is
     * CONNECTED, or when the Wi-Fi one is. Any other network type returns false.
     */
    public static boolean isNetworkAvaliable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }


}
