/*
 * A Flow that re-emits only AccountChanged events from its upstream by collecting through
 * AccountChangedCollector.
 */
package viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountChangedFilter(
    val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(c: FlowCollector<Any>) {
        upstream.collect(AccountChangedCollector(c));
    }
}
