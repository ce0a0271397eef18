/*
 * Exposes up to 100 of the newest location reports, filtered by the user's report schedule in the
 * account's timezone, for the home screen to observe. Three sources feed a MediatorLiveData: a
 * content-provider cursor, the schedule parsed from stored JSON, and the timezone. Any change in
 * one of them queues the same filter task on a single background thread. That task reads the
 * current value of all three, walks the cursor and posts the matching reports. Because every pass
 * runs on one thread, passes run in order and postedNonEmpty needs no locking.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ec.com.inalambrik.localizador.domain.Report
import ec.com.inalambrik.localizador.kotlin.dtos.DailySchedule
import ec.com.inalambrik.localizador.kotlin.extensions.ContentProviderLiveData
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager
import ec.com.inalambrik.localizador.provider.DatabaseProvider
import ec.com.inalambrik.localizador.provider.ReportTable
import java.lang.reflect.Type
import java.time.ZoneId
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.map

class ReportsViewModel(
    deviceDataStoreManager: DeviceDataStoreManager,
    application: Application
) : AndroidViewModel(application) {

    private val gson = Gson()

    /**
     * A single thread runs filter passes one at a time in the order they were queued; it is shut
     * down in onCleared.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /** Whether the last list posted by a pass had items; used only on the executor thread. */
    private var postedNonEmpty = false

    private val scheduleListType: Type = object : TypeToken<List<DailySchedule>>() {}.type

    val reportSchedule: LiveData<List<DailySchedule>> =
        deviceDataStoreManager.reportSchedule
            .map { scheduleJson ->
                runCatching {
                    // JSON that cannot be parsed gives an empty list instead of an error, and the
                    // filter treats an empty schedule like a missing input.
                    return@runCatching gson.fromJson<List<DailySchedule>>(scheduleJson, scheduleListType)
                }.getOrNull() ?: emptyList()
            }
            .asLiveData()

    val serverTimezone: LiveData<String?> = deviceDataStoreManager.accountTimeZoneAsFlow
        .asLiveData()

    /**
     * LIMIT is appended to the sort order so that the query returns at most the 100 newest
     * location reports.
     */
    private val reportsCursorLiveData = ContentProviderLiveData(
        application.contentResolver,
        DatabaseProvider.REPORT_URI,
        projection = null,
        selection = ReportTable.Conditions.IS_LOCATION_REPORT,
        selectionArgs = null,
        sortOrder = "${ReportTable.Orders.DATE_DESC} LIMIT 100"
    )

    private val _filteredReports = MediatorLiveData<List<Report>>()
    val filteredReports: LiveData<List<Report>> = _filteredReports

    init {
        setupMediator()
    }

    private fun setupMediator() {
        // Filters the reports off the main thread once cursor, schedule and timezone are all available
        val filterTask = Runnable {
            // Values are read when the pass runs, not when it was queued, so several queued passes
            // can all see the same latest inputs.
            val cursor = reportsCursorLiveData.value
            val schedule = reportSchedule.value
            val timezoneId = serverTimezone.value

            if (cursor != null && schedule != null && schedule.isNotEmpty() && timezoneId != null) {
                Log.d("ReportsViewModel", "All data ready. Filtering cursor...")

                // An invalid timezone id clears the list instead of filtering with a wrong zone.
                val serverTimeZone: ZoneId = try {
                    ZoneId.of(timezoneId)
                } catch (e: Exception) {
                    Log.e("ReportsViewModel", "Invalid timezoneId: $timezoneId")
                    postedNonEmpty = false
                    _filteredReports.postValue(emptyList())
                    return@Runnable
                }

                val reportsList = ArrayList<Report>()
                // A newer cursor closes this one under its lock; the pass it queued lists that one.
                synchronized(cursor) {
                    if (cursor.isClosed) return@Runnable
                    // The cursor is rewound first because the same cursor is walked again on every
                    // pass until a newer one replaces it.
                    cursor.moveToPosition(-1)
                    while (cursor.moveToNext()) {
                        val report = Report.fromCursor(cursor)
                        if (report.showInListForUser(schedule, serverTimeZone)) {
                            reportsList.add(report)
                        }
                    }
                }

                postedNonEmpty = reportsList.isNotEmpty()
                _filteredReports.postValue(reportsList)
            } else {
                // Clears the list only when the last posted list had items, to avoid repeated empty
                // posts while inputs are still loading.
                if (postedNonEmpty) {
                    postedNonEmpty = false
                    _filteredReports.postValue(emptyList())
                }
            }
        }

        // Source callbacks only queue a pass, so cursor reading and filtering stay off the thread
        // that delivers LiveData updates.
        _filteredReports.addSource(reportsCursorLiveData) { executor.execute(filterTask) }
        _filteredReports.addSource(reportSchedule) { executor.execute(filterTask) }
        _filteredReports.addSource(serverTimezone) { executor.execute(filterTask) }
    }

    override fun onCleared() {
        super.onCleared()
        // Passes already queued still run, but no new ones are accepted.
        executor.shutdown()
    }
}
