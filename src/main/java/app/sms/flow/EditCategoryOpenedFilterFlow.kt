package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only EditCategoryEvents.Opened values from source, unchanged.
 */
class EditCategoryOpenedFilterFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {


    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {

        source.collect {

            // With no else branch, nulls and all other values are silently dropped.
            when (it) {

                is SmsEvents
                .CategoryEvents
                .EditCategoryEvents
                .Opened -> {

                    collector.emit(it)
                }
            }
        }
    }
}
