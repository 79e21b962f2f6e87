/*
 * Shows the medium smog result with one exit button that asks for confirmation in an AlertDialog.
 * Confirming relaunches StartActivity as the root of a cleared task with the close extra set.
 * StartActivity finishes itself when it sees that extra, which empties the task and ends the app.
 * Declining keeps this screen and shows a welcome-back toast.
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

public class medium_smog_info extends AppCompatActivity implements View.OnClickListener{

    Button bExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medium_smog_info);

        bExit = (Button)findViewById(R.id.bExitMediumPl);
        bExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            //wyjscie z aplikacji
            case R.id.bExitMediumPl:
                //alertDialog
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder.setMessage(R.string.wyjscie_z_aplikacji);
                // The listener is an anonymous class, so getApplicationContext and finish below
                // resolve to this activity.
                alertDialogBuilder.setPositiveButton(R.string.tak, new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface arg0, int arg1) {

                        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                        ComponentName cn = intent.getComponent();
                        // makeRestartActivityTask builds a launcher-style intent that clears the
                        // existing task. The added flags go on top, and NO_HISTORY keeps the
                        // relaunched StartActivity out of the back stack.
                        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // Without this extra, StartActivity would just show its menu again instead
                        // of finishing.
                        mainIntent.putExtra("close", true);
                        startActivity(mainIntent);
                        finish();
                    }
                });

                alertDialogBuilder.setNegativeButton(R.string.nie, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // medium_smog_info.this is needed because a plain this here is the dialog
                        // listener, not a Context.
                        Toast.makeText(medium_smog_info.this, R.string.witamy_z_powrotem, Toast.LENGTH_LONG).show();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
        }
    }
}
