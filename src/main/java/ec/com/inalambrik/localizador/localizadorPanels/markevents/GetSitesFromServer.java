package ec.com.inalambrik.localizador.localizadorPanels.markevents;

import VeldeTia.Android.DeviceInformation;
import VeldeTia.Android.ErrorHandler;
import VeldeTia.Android.NumericFunctions;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.domain.Site;
import ec.com.inalambrik.localizador.provider.SiteTable;
import ec.com.inalambrik.localizador.webservices.getdevicesitesv3_executeresponsews;
import ec.com.inalambrik.localizador.webservices.getdevicesitesv3_executews;
import ec.com.inalambrik.localizador.webservices.getdevicesitesv3_siteidcollectionws;
import ec.com.inalambrik.localizador.webservices.getdevicesitesv3_sitiosasignadossdtitemws;
import ec.com.inalambrik.localizador.webservices.getdevicesitesv3_sitiosasignadossdtws;
import ec.com.inalambrik.localizador.webservices.getdevicesitesv3_soapport;

import java.util.List;

public class GetSitesFromServer {

    Context mContext;
    private String gpsId;

    /**
     * Construction immediately starts a background sync.
     */
    public GetSitesFromServer(Context context)
    {
        mContext = context;
        gpsId = new DeviceInformation(mContext).deviceId;
        GetSitesTask getSitesTask = new GetSitesTask();
        getSitesTask.execute();

    }

    /**
     * Runs the static sync off the main thread; its returned error message is discarded.
     */
    public class GetSitesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
                GetSitesFromServer.getSitesFromServer(mContext);
            return null;
        }
    }

    /**
     * Retrieves all the sites that need to be deleted from the local table and populates the local
     * table with the ones that are returned by the server.
     * @param context context
     * @return String with an error message or an empty string with no errors.
     */
    public static String getSitesFromServer(Context context) {
        // Lite version never syncs sites; the flag is cleared so callers stop requesting a sync.
        if(PreferencesManager.getIsLiteVersion(context))
        {
            PreferencesManager.setSitesSyncIsNeeded(context, false);
            return "";
        }
        String gpsid = new DeviceInformation(context).deviceId;
        // Every locally stored site id is sent so the server can answer which of them must be
        // removed and which to add or update.
        final getdevicesitesv3_siteidcollectionws localSites = new getdevicesitesv3_siteidcollectionws();
        getdevicesitesv3_sitiosasignadossdtws serverDeletedSites;

        //Gets all site id's that are in the local phone sqlite database
        List<Site> sites = SiteTable.Operations.getAllSites(context);
        //Then, for each site in the database, add to the collection of local sites
        //so that we match it with the server.
        Log.d("LOCAL_SITE", "Lista de sitios cargados: " + sites.toString());
        for (int i = 0; i < sites.size(); i++) {
            Log.d("LOCAL_SITE", String.valueOf(sites.get(i).siteId));
            localSites.itemList.add(String.valueOf(sites.get(i).siteId));
        }

        try {
            getdevicesitesv3_executews request = new getdevicesitesv3_executews();
            request.gpsid=gpsid;
            request.siteIdCollection=localSites;
            getdevicesitesv3_executeresponsews response = new getdevicesitesv3_soapport().execute(request);
            String error = ErrorHandler.getInstance().getErrorMessage();
            // The SOAP call may report failure through the shared ErrorHandler instead of
            // throwing, so a non-blank message aborts before the response is read and leaves the
            // sync-needed flag set.
            if (!error.trim().isEmpty()) {
                return error;
            }
            //Gets the sites assigned to this device; the ones flagged for removal
            //are deleted from the local database, the rest are saved.
            serverDeletedSites = response.sitiosasignadossdt;

        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            Log.e("getSitesFromServer", exception.toString());
            // Any exception, including a network failure, is reported to Crashlytics and returned
            // as this user-facing message; the sync flag stays set so a later attempt can retry.
            return "No se ha podido contactar al servidor. Por favor verificar que tenga conexión a la red e intente nuevamente.";
        }
        Log.d("WS_COUNT_SITES", String.valueOf(serverDeletedSites.item != null ? serverDeletedSites.item.size() : 0));
        // A null or empty item list still counts as a successful sync and clears the flag below.
        if (serverDeletedSites.item != null && serverDeletedSites.item.size() > 0) {
            for(int i=0; i<=serverDeletedSites.item.size()-1; i++)
            {
                getdevicesitesv3_sitiosasignadossdtitemws itemActual = serverDeletedSites.getsitiosasignadossdtitem(i);
                // Only eliminar equal to 1 deletes; any other value saves the site, which is
                // expected to insert or update by siteId.
                if(itemActual.eliminar==1) {
                    SiteTable.Operations.deleteSite(context, itemActual.ctaSimboloId);
                }
                else
                {
                    Site site = new Site();
                    site.siteId = itemActual.ctaSimboloId;
                    site.code = itemActual.ctaSimboloCodigo;
                    site.name= itemActual.ctaSimboloNombre;
                    // Coordinates arrive as text and are parsed here.
                    site.latitude = NumericFunctions.toDouble(itemActual.ctaSimboloLatitudCharacter);
                    site.longitude = NumericFunctions.toDouble(itemActual.ctaSimboloLongitudCharacter);
                    Log.d("INSERTS_SITE", itemActual.ctaSimboloNombre + " lat:" + String.valueOf(site.latitude) + " lon:" + String.valueOf(site.longitude));
                    SiteTable.Operations.saveSite(context, site);
                }
            }
        }
        Log.i("INSERTS_SITE", "APP: Sites syncronized. Marking that we dont need to sync sites anymore...");
        // Reached only after every returned item was applied.
        PreferencesManager.setSitesSyncIsNeeded(context, false);
        return "";
    }
}
