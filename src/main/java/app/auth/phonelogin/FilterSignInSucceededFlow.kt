/*
 * Wraps an upstream flow so that collecting it passes on only sign-in success events, through
 * SignInSucceededCollector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterSignInSucceededFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SignInSucceededCollector(collector))
    }
}
