package app.bank.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.empty.isEmptyDeep

class ValidStringFlow(@JvmField val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            // Only strings passing isEmptyDeep reach the collector; the rest are dropped without
            // any signal.
            if (it.isEmptyDeep()) {
                collector.emit(it)
            }
        }
    }
}
