/*
 * Shows the introduction layout, and its next button closes the screen and stores "Listo" as the
 * intro preference through PreferencesManager.
 */
package ec.com.inalambrik.localizador.welcomePanels;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;

public class IntroducActivity extends AppCompatActivity {
    Button butSiguiente;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduc);
        butSiguiente = findViewById(R.id.btnSiguiente);
        butSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("introduction","introduccion");
                // finish() only schedules the activity's teardown, so the preference write below
                // still runs, using the application context, which outlives this activity.
                finish();
                PreferencesManager.setIntroPreference(getApplicationContext(),"Listo");
            }
        });
    }
}
