package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects upstream. Only ClosePhoneSelectorRequested values pass, in upstream
 * order.
 */
class ClosePhoneSelectorFlow(upstream: Flow<Any?>) : Flow<Any?> {
    val upstream: Flow<Any?>

    init {
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ClosePhoneSelectorCollector(collector))
    }

    class ClosePhoneSelectorCollector<T> : FlowCollector<T> {
        val downstream: FlowCollector<T>

        constructor(downstream: FlowCollector<T>) {
            this.downstream = downstream
        }

        override suspend fun emit(value: T) {
            // Null never matches, so it is dropped along with every other event.
            if (value is BankBuyAirtimeEvents.ClosePhoneSelectorRequested) {
                downstream.emit(value)
            }
        }
    }
}
