/*
 * Adapts a flow of nullable schedule JSON strings into a flow of daily-schedule lists; collecting
 * it collects the upstream through a ReportScheduleCollector that parses and forwards each value.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home

import ec.com.inalambrik.localizador.kotlin.dtos.DailySchedule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReportScheduleFlow(
    private val upstream: Flow<String?>,
    private val model: StatusFragmentViewModel
) : Flow<List<DailySchedule>> {
    override suspend fun collect(collector: FlowCollector<List<DailySchedule>>) {
        upstream.collect(ReportScheduleCollector(collector, model))
    }
}
