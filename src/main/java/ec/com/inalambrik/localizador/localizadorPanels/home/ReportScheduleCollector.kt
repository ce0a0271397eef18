/*
 * Turns each nullable schedule JSON string from an upstream flow into a list of daily schedules
 * and forwards it downstream, using the view model's shared Gson and list type.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home

import ec.com.inalambrik.localizador.kotlin.dtos.DailySchedule
import kotlinx.coroutines.flow.FlowCollector

class ReportScheduleCollector(
    private val collector: FlowCollector<List<DailySchedule>>,
    private val model: StatusFragmentViewModel
) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Unparseable or missing schedule JSON becomes an empty list
        val value = with(model) {
            runCatching {
                gson.fromJson<List<DailySchedule>>(
                    value,
                    scheduleListType
                ) ?: emptyList<DailySchedule>()
            }.getOrNull() ?: emptyList()
        }
        // Exactly one list goes downstream per incoming string, even when it is empty.
        collector.emit(value)


    }
}
