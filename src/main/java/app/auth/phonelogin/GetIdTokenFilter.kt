/*
 * Wraps an upstream flow so its values pass through GetIdTokenFilterCollector before reaching the
 * downstream collector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetIdTokenFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(GetIdTokenFilterCollector(collector))
    }

}
