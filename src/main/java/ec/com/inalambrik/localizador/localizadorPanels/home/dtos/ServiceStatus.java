/*
 * Plain mutable holder of service status values, each starting at zero or an empty string, so none
 * reads as null.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home.dtos;

public class ServiceStatus {
    public long currentDateTime = 0;
    public int pendingReports = 0;
    public int reportingInterval = 0;
    public String lastReportDateString = "";
    public long reportingSince = 0;
    public String lastActivity = "";
    public String firstReportDateText = "";
    public String lastReportDateText = "";
}
