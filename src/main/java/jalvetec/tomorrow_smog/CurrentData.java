package jalvetec.tomorrow_smog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

/**
 * Shows the latest Value from the feed in a single field.
 */
public class CurrentData extends AppCompatActivity {
    private HandleXMLCurrentData currentReadings;
    EditText etCDKrakowAlKra;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_data);

        currentReadings = new HandleXMLCurrentData("http://www.malopolska.pl/_layouts/WrotaMalopolski/XmlData.aspx?data=2");


        currentReadings.fetchXMLCurrentData();
        etCDKrakowAlKra = (EditText) findViewById(R.id.etCDKrakowAlKra);

        // Wait until the background thread has finished parsing
        while(currentReadings.parsingInProgress);

        // If the download fails the getter keeps its initial "0"; otherwise it returns the
        // last Value element of the feed.
        etCDKrakowAlKra.setText(currentReadings.getValue());

    }
}
