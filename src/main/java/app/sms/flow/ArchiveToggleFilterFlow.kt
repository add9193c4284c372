package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only ArchiveEvents.Toggle values, unchanged; nulls and every other type are silently
 * dropped.
 */
class ArchiveToggleFilterFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {


    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {

        source.collect {

            when (it) {

                is SmsEvents.ThreadEvents.ArchiveEvents.Toggle -> {

                    collector.emit(it)
                }
            }
        }
    }
}
