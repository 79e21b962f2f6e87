/*
 * Shows the high-result screen, whose exit button asks for confirmation in an AlertDialog created
 * on every tap. Confirming restarts the task with StartActivity as its only activity, passes a
 * close extra set to true and finishes this screen. Declining keeps the screen and shows the
 * witamy_z_powrotem string as a long toast.
 */
package jalvetec.tomorrow_smog;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class High_smog_info extends AppCompatActivity implements View.OnClickListener {
    Button bExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_high_smog_info);
        bExit = (Button) findViewById(R.id.bExitHighPl);
        bExit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bExitHighPl:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(R.string.wyjscie_z_aplikacji);
                alertDialogBuilder.setPositiveButton(R.string.tak, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                        ComponentName cn = intent.getComponent();
                        // The returned intent already has NEW_TASK and CLEAR_TASK set, so the
                        // whole existing task is cleared before StartActivity is created as its
                        // root.
                        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
                        // Summing works here only because the flags are different single bits; the
                        // sum equals their OR.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
                        // With NO_HISTORY, StartActivity is dropped from the back stack as soon as
                        // the user navigates away from it.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        mainIntent.putExtra("close", true);
                        startActivity(mainIntent);
                        finish();
                    }
                });
                alertDialogBuilder.setNegativeButton(R.string.nie, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(High_smog_info.this, R.string.witamy_z_powrotem, Toast.LENGTH_LONG).show();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
        }

    }
}
