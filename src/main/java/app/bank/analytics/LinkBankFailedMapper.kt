/*
 * Makes collecting the link-failure flow produce one log command per failure, each built by
 * LinkBankFailedCollector.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkBankFailedMapper(
    private val upstream: LinkBankFailedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(LinkBankFailedCollector(collector))
    }
}
