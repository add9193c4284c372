/*
 * Filters an upstream flow to AppStarted events by collecting it through a fresh
 * AppStartedCollector on each collect.
 */
package app.startup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppStartedFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(AppStartedCollector(collector))
    }

}
