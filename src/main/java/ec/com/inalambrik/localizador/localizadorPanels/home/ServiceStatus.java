/*
 * Holds a status snapshot as public mutable fields with no methods or checks, so any holder can
 * read or overwrite each field.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home;

public class ServiceStatus {
    public String version;
    public String accountLogoURL;

    /**
     * Times here are raw long values, while the report dates below are kept as strings.
     */
    public long currentDateTime;
    public String deviceId;
    public String deviceAlias;
    public boolean gpsLocationEnabled;
    public boolean networkLocationEnabled;
    public int  batteryLevel;
    public long reportingSince;
    public int  reportingInterval;
    public int  pendingReports;
    public String fusedLocation;
    public String lastReportDateString;
    public String firstReportDateText;
    public String lastReportDateText;
    public String lastActivity;
}
