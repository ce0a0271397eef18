/*
 * Shows a web tutorial on battery optimization chosen for this device, by loading a page whose
 * query string carries the app package, manufacturer, model and SDK level. Leaving by the toolbar
 * arrow or by the back key finishes the activity and sets HomeActivity.bandIntroOpt to "Listo".
 */
package ec.com.inalambrik.localizador.welcomePanels.requestbatteryoptimization;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;

public class WebViewOptActivity extends AppCompatActivity {

    WebView webOpt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_opt);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                HomeActivity.bandIntroOpt="Listo";
            }
        });


        webOpt = (WebView) findViewById(R.id.webOptimizacion);
        // JavaScript is enabled and a plain WebViewClient is set, so pages and links load inside
        // this view instead of an external browser.
        webOpt.getSettings().setJavaScriptEnabled(true);
        webOpt.setWebViewClient(new WebViewClient(){});

        String paquete = getPackageName();
        String fabricante = Build.MANUFACTURER;
        String modelo = Build.MODEL;
        String versionA = Integer.toString(android.os.Build.VERSION.SDK_INT);

        Log.i("DATA SERVER", fabricante+" "+modelo+" "+versionA+" "+paquete);

        // Commas are stripped from the package, manufacturer and model because the query uses
        // commas as separators; the SDK number never contains one.
        webOpt.loadUrl(getServerOptimizationBattery(paquete.replace(",",""), fabricante.replace(",",""), modelo.replace(",",""), versionA));
        Log.i("data", getServerOptimizationBattery(paquete.replace(",",""), fabricante.replace(",",""), modelo.replace(",",""), versionA));


    }


    /**
     * Joins the four values after the base address with commas. For example, package a.b, maker X,
     * model Y and SDK 30 give "...?a.b,X,Y,30".
     */
    public String getServerOptimizationBattery(String paquete,String fabricante,String modelo, String versionA){

        String serverURL = "https://app-server.example/app/BatteryOptimization.aspx?";

        String url = serverURL+paquete+","+fabricante+","+modelo+","+versionA;
        return url;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        HomeActivity.bandIntroOpt="Listo";
    }



}
