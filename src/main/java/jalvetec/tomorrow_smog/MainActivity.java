/*
 * Lists three choices and opens Krakow, Zakopane or CurrentData as a new activity for the clicked
 * button, with the activity itself as the one click listener for all three buttons.
 */
package jalvetec.tomorrow_smog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * City chooser opened by Start: Kraków, Zakopane or the current readings.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Button bKrakow, bZakopane, bCurrentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each id must exist in activity_main, or findViewById returns null and setOnClickListener
        // throws.
        bKrakow = (Button) findViewById(R.id.bKrakow);
        bKrakow.setOnClickListener(this);
        bZakopane = (Button) findViewById(R.id.bZakopane);
        bZakopane.setOnClickListener(this);
        bCurrentData = (Button) findViewById(R.id.bCurrentData);
        bCurrentData.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the screen, and any other id starts nothing; StartMenuTest
        // checks all three cases.
        switch (v.getId()) {
            case R.id.bKrakow:
                startActivity(new Intent(this, Krakow.class));
                break;
            case R.id.bZakopane:
                startActivity(new Intent(this, Zakopane.class));
                break;
            case R.id.bCurrentData:
                startActivity(new Intent(this, CurrentData.class));
                break;
        }
    }
}
