/*
 * Makes collecting the link-success flow produce one log command per success, each built by
 * LinkBankSucceededCollector.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkBankSucceededMapper(
    private val upstream: LinkBankSucceededFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(LinkBankSucceededCollector(collector))
    }
}
