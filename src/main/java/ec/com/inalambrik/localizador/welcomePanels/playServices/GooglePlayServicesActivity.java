package ec.com.inalambrik.localizador.welcomePanels.playServices;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ec.com.inalambrik.localizador.R;

/**
 * Shown by HomeActivity when Google Play services is missing, disabled or out of date. It tells the
 * user so and, when the problem is one the user can fix, offers Google's own dialog to fix it.
 * Once the services are available it closes and the home screen continues its checks.
 */
public class GooglePlayServicesActivity extends AppCompatActivity {

    /**
     * Request code passed with Google's resolution dialog.
     */
    private static final int REQUEST_RESOLVE_GOOGLE_PLAY_SERVICES = 9000;

    Button btnActualizarGooglePlayServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_play_services);

        btnActualizarGooglePlayServices = (Button) findViewById(R.id.btnActualizarGooglePlayServices);
        btnActualizarGooglePlayServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
                int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(GooglePlayServicesActivity.this);
                googleApiAvailability.getErrorDialog(GooglePlayServicesActivity.this, resultCode, REQUEST_RESOLVE_GOOGLE_PLAY_SERVICES).show();
            }
        });
    }

    /**
     * Checked on every resume, so coming back after updating or enabling the services closes this
     * screen; the update button shows only for a state the user can resolve.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            finish();
            return;
        }
        btnActualizarGooglePlayServices.setVisibility(googleApiAvailability.isUserResolvableError(resultCode) ? View.VISIBLE : View.GONE);
    }
}
