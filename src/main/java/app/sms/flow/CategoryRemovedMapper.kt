/*
 * Turns each item from the upstream category-removed flow into one analytics log command for
 * Firebase. The item's content is never read, so every removal produces an identical command.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryRemovedMapper(
    private val upstream: CategoryRemovedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Nothing runs until a downstream collector calls collect. Each emit suspends the upstream
        // until that collector has handled the command.
        upstream.collect { event ->
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "CategoryRemoved",
                        "/SmsEvents/CategoryEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-category"),
                        listOf()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
