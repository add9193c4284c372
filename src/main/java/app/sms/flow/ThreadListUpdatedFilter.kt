/*
 * Filters an untyped event flow down to the thread-list editor's Updated events, emitting each
 * match unchanged and ignoring everything else.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThreadListUpdatedFilter(
    private val upstream: Flow<*>
) : Flow<SmsEvents.CategoryEvents.ThreadListEditorEvents.Updated> {

    override suspend fun collect(collector: FlowCollector<SmsEvents.CategoryEvents.ThreadListEditorEvents.Updated>) {
        upstream.collect { event ->
            if (event is SmsEvents.CategoryEvents.ThreadListEditorEvents.Updated) {
                collector.emit(event)
            }
        }
    }
}
