package jalvetec.tomorrow_smog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * Entry menu. Each button opens one screen, and Exit closes the app by relaunching this activity
 * with the "close" extra.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener{

    Button bstart, bWww, bInfo, bMenu2, bExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        //odebranie intencji zamykającej aplikację
        Intent i = getIntent();
        // The "close" extra is set only by the exit paths, which relaunch this activity as the
        // root of a cleared task. Finishing it here leaves the task empty, which closes the app.
        // finish() does not end onCreate, so the view setup below still runs once.
        if (i.getBooleanExtra("close", false)){
            finish();
        }

        //Przypisanie odpowiednich identyfikatorów
        bstart = (Button) findViewById(R.id.bStart);
        bstart.setOnClickListener(this);
        bWww = (Button) findViewById(R.id.bWWW);
        bWww.setOnClickListener(this);
        bInfo = (Button) findViewById(R.id.bInfo);
        bInfo.setOnClickListener(this);
        bMenu2 = (Button) findViewById(R.id.bMenu2);
        bMenu2.setOnClickListener(this);
        bExit = (Button) findViewById(R.id.bExit);
        bExit.setOnClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_start, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Returning true marks the settings item as handled, so it does nothing further.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.bStart:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.bWWW:
                startActivity(new Intent(this, WebSite.class));
                break;
            case R.id.bInfo:
                startActivity(new Intent(this, Information.class));
                break;
            case R.id.bMenu2:
                startActivity(new Intent(this, Map_smog_cracow.class));
                break;
            case R.id.bExit:
                // Exit sequence: makeRestartActivityTask makes StartActivity the root of a cleared
                // task, and NO_HISTORY keeps it off the back stack. The "close" extra then makes
                // onCreate finish it straight away. medium_smog_info repeats this sequence and
                // must stay in step with it.
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                ComponentName cn = intent.getComponent();
                Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                //zastosowanie intencji
                mainIntent.putExtra("close", true);
                startActivity(mainIntent);
                finish();
                break;
        }
    }


    //metoda sprawdzajaca polaczenie sieciowe, wykorzystana w innych klasach
    public static boolean isNetworkAvaliable(Context ctx){
        ConnectivityManager connectivityManager=(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi count; any other network type counts as offline.
        // getNetworkInfo returns null when the device lacks that type, so the null check must come
        // before getState.
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }
}
