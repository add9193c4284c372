/*
 * Passes on only the upstream values that are AccountStoreEvents.LogInPromptDialogDismissed,
 * unchanged and in order.
 */
package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogInPromptDismissedFlow(
    val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every other value, null included, is dropped without error; each collect runs the
        // upstream again.
        upstream.collect(FlowCollector { input: Any? ->
            (input is AccountStoreEvents.LogInPromptDialogDismissed).let { matched ->
                if (matched) collector.emit(input)
            }
        })
    }
}
