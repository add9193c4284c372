package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountSuccessFilterFlow(
    val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Re-emits only DeleteAccountSuccess events unchanged; everything else, null included, is
        // dropped.
        upstream.collect(FlowCollector { input: Any? ->
            (input is AccountStoreEvents.DeleteAccountSuccess).let { matched ->
                if (matched) collector.emit(input)
            }
        })
    }
}
