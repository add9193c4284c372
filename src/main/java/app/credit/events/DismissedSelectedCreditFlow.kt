/*
 * Exposes the DismissedSelectedCredit values of an upstream flow by collecting it again through
 * DismissedSelectedCreditCollector on each collect call.
 */
package app.credit.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissedSelectedCreditFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DismissedSelectedCreditCollector(collector))
    }
}
