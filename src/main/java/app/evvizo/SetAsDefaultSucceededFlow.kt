package app.evvizo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow wrapper that only offers SetAsDefaultDialerSucceeded values to downstream.
 */
class SetAsDefaultSucceededFlow(private val upstream: Flow<*>) : Flow<Any?> {

    /**
     * Every collect call wraps that caller's collector and starts a new upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SetAsDefaultSucceededCollector(collector))
    }
}
