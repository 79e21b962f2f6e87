package jalvetec.tomorrow_smog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen of text about the app.
 */
public class Information extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
    }
}
