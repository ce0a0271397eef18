/*
 * Builds the list of sites near the current location. getSiteList checks the app instance and the
 * location, optionally syncs sites from the server, then reads every locally stored site, keeps
 * those within the radius from preferences and sorts them nearest first. A failure that stops the
 * search goes into errorMessage with an empty list. A server failure only adds a note, and the
 * local sites are still returned.
 */
package ec.com.inalambrik.localizador.localizadorPanels.markevents.notificationconfirmationelements;

import android.location.Location;
import android.util.Log;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.domain.Site;
import ec.com.inalambrik.localizador.localizadorPanels.markevents.GetSitesFromServer;
import ec.com.inalambrik.localizador.provider.SiteTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationConfirmationActivityHelper {
    public static String TAG = "NotificationConfirmationActivityHelper";

    public static NotificationConfirmationActivityResponse getSiteList(boolean getSitesFromServer, Location currentLocation) {
        NotificationConfirmationActivityResponse getSiteListResponse = new NotificationConfirmationActivityResponse();
        LocalizadorInalambrikApp app = LocalizadorInalambrikApp.getInstance();
        if (app == null) {
            getSiteListResponse.errorMessage = "Ha ocurrido un error. Por favor intente nuevamente.";
            return getSiteListResponse;
        }

        // A location at exactly latitude 0 and longitude 0 is treated as no fix.
        if(currentLocation == null || (currentLocation.getLatitude()==0 && currentLocation.getLongitude()==0)){
            getSiteListResponse.errorMessage = "Ubicación actual inválida. Por favor tomar ubicación nuevamente.";
            return getSiteListResponse;
        }
        //Se busca sitios en el servidor
        if (getSitesFromServer) {
            // A non-empty returned string means the sync failed; the appended note says previously
            // synced sites are shown.
            getSiteListResponse.contactingServerErrorMessage = GetSitesFromServer.getSitesFromServer(app);
            if(!getSiteListResponse.contactingServerErrorMessage.trim().isEmpty()){
                getSiteListResponse.contactingServerErrorMessage = getSiteListResponse.contactingServerErrorMessage + "\n\nMostrando sitios sincronizados previamente." ;
            }
        }
        //Buscando sitios en base sqlite local:
        List<Site> sites = SiteTable.Operations.getAllSites(app);
        //Obteniendo metros de diferencia a ser considerandos (configuración)
        int distanceInMeters = PreferencesManager.getSiteSurroundingMeters(app);
        // Stored in the response so the screen can report the radius used.
        getSiteListResponse.searchingNearSitesInMeters = distanceInMeters;
        Log.d(TAG,"Preference => Sites near (in meters): "+String.valueOf(distanceInMeters)+"m.");
        //se recorrera los datos y se tomara en cuenta los sitios que esten dentro del radio configurado
        float distanceToOrigin = 0;
        ArrayList<NearSiteItem> nearSitesItemArray = new ArrayList<>();
        for (int index = 0; index < sites.size(); index++) {
            // Reset per site so a failed calculation does not reuse the previous site's distance;
            // such a site counts as 0 m, stays in the list and gets an empty label.
            distanceToOrigin = 0;
            Site site = sites.get(index);
            float[] resultfloat = new float[1];
            String distanceText;
            try{
                Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), site.latitude, site.longitude, resultfloat);
                // Rounded to whole meters: 149.6 becomes 150, and the label reads "Distancia
                // 150.0m" because the value is printed as a float.
                distanceToOrigin = Math.round(resultfloat[0]);
                distanceText = "Distancia " + String.valueOf(distanceToOrigin) +"m";
            }catch(Exception e){
                e.printStackTrace();
                distanceText = "";
            }
            // The radius is inclusive: with 200 m configured, a site at exactly 200 m is kept.
            if (distanceToOrigin <= distanceInMeters) {
                NearSiteItem nearSiteItem = new NearSiteItem(site.siteId,site.code,site.name, site.latitude, site.longitude, distanceText, distanceToOrigin);
                nearSitesItemArray.add(nearSiteItem);
            }
        }

        Collections.sort(nearSitesItemArray, new Comparator<NearSiteItem>() {
            @Override
            public int compare(NearSiteItem site1, NearSiteItem site2) {
                // Ascending by distance; since distances are whole meters, the cast to int keeps
                // the exact difference.
                return (int)(site1.distanceToSite - site2.distanceToSite);
            }
        });

        getSiteListResponse.sitesList = nearSitesItemArray;
        return getSiteListResponse;
    }
}
