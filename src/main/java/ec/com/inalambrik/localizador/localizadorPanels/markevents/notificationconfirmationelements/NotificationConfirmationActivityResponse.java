/*
 * Carries one result of the near-site search to the screen: the sites, loading flags, the radius
 * used and two separate error messages, where empty means none.
 */
package ec.com.inalambrik.localizador.localizadorPanels.markevents.notificationconfirmationelements;

import java.util.ArrayList;

public class NotificationConfirmationActivityResponse {
    public ArrayList<NearSiteItem> sitesList = new ArrayList<>();
    public boolean isLoadingSites;
    public boolean isLoadingSitesFromServer=false;
    public String errorMessage="";
    public int searchingNearSitesInMeters = 0;
    public String contactingServerErrorMessage="";
}
