/*
 * Exposes site reports from the report content provider to the UI as a list, alongside whether
 * server time has been set. A cursor LiveData queries the report URI with the site-report
 * condition in date-descending order, and a map turns each emitted cursor into Report objects.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import ec.com.inalambrik.localizador.domain.Report
import ec.com.inalambrik.localizador.kotlin.extensions.ContentProviderLiveData
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.provider.DatabaseProvider
import ec.com.inalambrik.localizador.provider.ReportTable

class SitesViewModel(
    application: Application,
    private val dateTimeManager: DateTimeManager
) : AndroidViewModel(application) {

    /**
     * Passes the manager's LiveData through unchanged.
     */
    val isServerTimeSet: LiveData<Boolean> = dateTimeManager.isServerTimeSet

    private val sitesCursorLiveData = ContentProviderLiveData(
        application.contentResolver,
        DatabaseProvider.REPORT_URI,
        null,
        ReportTable.Conditions.IS_SITE_REPORT,
        null,
        ReportTable.Orders.DATE_DESC
    )

    // Reads every site report row and closes the cursor afterwards
    val sites: LiveData<List<Report>> = sitesCursorLiveData.map { data ->
        val list = ArrayList<Report>()
        // A null cursor yields an empty list.
        data?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // data and cursor are the same object, so this reads the current row.
                    val report = Report.fromCursor(data)
                    list.add(report)
                } while (cursor.moveToNext())
            }
        }
        // The cast only widens the mutable list's type.
        list as List<Report>
    }

}
