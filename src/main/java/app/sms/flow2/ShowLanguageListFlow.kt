/*
 * Wraps an upstream flow so each collection passes through a ShowLanguageListCollector, yielding
 * only ShowAvailableLanguageList events.
 */
package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowLanguageListFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect(
        ShowLanguageListCollector(collector = collector)
    )
}
