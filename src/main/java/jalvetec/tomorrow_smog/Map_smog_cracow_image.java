/*
 * Only inflates activity_map_smog_cracow_image; ScreensTest checks that its root ImageView shows
 * the map_smog_cracow drawable.
 */
package jalvetec.tomorrow_smog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The smog map full-size, opened from Map_smog_cracow.
 */
public class Map_smog_cracow_image extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_smog_cracow_image);
    }
}
