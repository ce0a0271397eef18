/*
 * Guides the user to exclude this app from Android battery optimization. The remove button opens a
 * non-cancelable dialog explaining what to look for. Choosing CONTINUAR shows a reminder toast,
 * finishes this activity and opens the system list of battery optimization settings. The tutorial
 * button opens WebViewOptActivity instead. A failure to open the settings screen is recorded in
 * Crashlytics rather than crashing the app.
 */
package ec.com.inalambrik.localizador.welcomePanels.requestbatteryoptimization;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.R;

public class OptimizacionActivity extends AppCompatActivity {

    Button
            btnRemoveFromBatteryOpt,
            btnSeeBatOptTutorial;


    /**
     * Request code passed with the battery optimization settings intent.
     */
    private static final int ACTION_BATTERY_OPTIMIZATION = 123;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimizacion);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(" ");

        btnRemoveFromBatteryOpt = (Button) findViewById(R.id.btnRemoveFromOptimization);
        btnSeeBatOptTutorial = (Button) findViewById(R.id.btnSeeBatOptTutorial);

        btnRemoveFromBatteryOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertOptimizationBattery();
            }
        });

        btnSeeBatOptTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(OptimizacionActivity.this, WebViewOptActivity.class);
                startActivity(i);
            }
        });

        Log.i("OptimizacionBat", "Entro a activity optimizacion");
    }


    /**
     * Builds and shows the explanation dialog. Because setCancelable(false) is set, it closes only
     * through one of its two buttons, not by back or by touching outside.
     */
    public void alertOptimizationBattery(){
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("Remover aplicación de Optimización de Batería")
                .setMessage("A continuación se mostrará un listado de aplicaciones Optimizadas y/o No Optimizadas para el uso de la batería.\n\nDebemos buscar la aplicación '"+getString(R.string.app_name)+"' y marcarla como NO OPTIMIZADA o SIN OPTIMIZAR (Dependiendo del dispositivo, a veces basta con marcar o desmarcar la aplicación).\n\nUna vez realizada la acción, se debe regresar a la aplicación.")
                .setPositiveButton("CONTINUAR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dialog.cancel();
                        // Any exception here, for example when no activity handles the settings
                        // intent, is recorded in Crashlytics and logged, and the user is left
                        // without the settings screen.
                        try {
                            Context contextoApp = OptimizacionActivity.this;

                            // The toast is shown first so the reminder is visible while the user
                            // searches the system list.
                            if (contextoApp != null)
                                Toast.makeText(contextoApp, "Recuerda que debes buscar la aplicación '"+contextoApp.getString(R.string.app_name)+"' y marcarla como NO OPTIMIZADA (A veces basta con marcar o desmarcar).", Toast.LENGTH_LONG).show();

                            OptimizacionActivity.this.finish();

                            startActivityForResult(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), ACTION_BATTERY_OPTIMIZATION);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Log.e("Error Activity","El telefono no tiene la Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS instalada en el telefono");
                        }
                    }
                })
                .setNegativeButton("SALIR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // SALIR only closes the dialog; the activity stays open.
                        dialog.cancel();
                    }
                });
        builder.show();
    }


    /**
     * The home (up) toolbar item closes the activity; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:return super.onOptionsItemSelected(item);
        }
    }
}
