/*
 * Narrows an upstream flow to BuyForSelfRequested events, running in the caller's coroutine with
 * no added buffering or context switch.
 */
package viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyForSelfRequestedFilter(
    val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(c: FlowCollector<Any>) {
        upstream.collect(BuyForSelfRequestedCollector(c));
    }
}
