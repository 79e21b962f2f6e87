/*
 * Shows a layout with one image button; tapping it starts Map_smog_cracow_image. onClick switches
 * on the clicked view's id, so a click from any other view registered with this listener does
 * nothing.
 */
package jalvetec.tomorrow_smog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Map_smog_cracow extends AppCompatActivity implements View.OnClickListener {

ImageButton ibMapSmogCracow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_smog_cracow);
        ibMapSmogCracow =(ImageButton)findViewById(R.id.ibMapSmogCracow);
        ibMapSmogCracow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibMapSmogCracow:
                startActivity(new Intent(this, Map_smog_cracow_image.class));
                break;
        }
    }

}
