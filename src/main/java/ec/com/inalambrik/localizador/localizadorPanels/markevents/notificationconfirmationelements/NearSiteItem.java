/*
 * Holds one nearby site with its coordinates and its distance from the current location, both as a
 * float in meters used for sorting and as a display label.
 */
package ec.com.inalambrik.localizador.localizadorPanels.markevents.notificationconfirmationelements;

public class NearSiteItem {
    public int siteId;
    public String siteCode;
    public String siteName;
    public double siteLatitude;
    public double siteLongitude;
    public String distanceToSiteString;
    /**
     * Whole meters, since the helper rounds before storing.
     */
    public float distanceToSite;

    public NearSiteItem(int siteId, String siteCode, String siteName, double siteLatitude, double siteLongitude, String distanceToSiteString, float distanceToSite) {
        this.siteId = siteId;
        this.siteCode = siteCode;
        this.siteName = siteName;
        this.siteLatitude = siteLatitude;
        this.siteLongitude = siteLongitude;
        this.distanceToSiteString = distanceToSiteString;
        this.distanceToSite = distanceToSite;
    }
}
