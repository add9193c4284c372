/*
 * Builds a LogEventCommand flow by collecting the HideAttachmentMenuFilterFlow upstream through a
 * fresh HideAttachmentMenuCollector, so each upstream event yields one command.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideAttachmentMenuFlow(
    private val upstream: HideAttachmentMenuFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
        upstream.collect(
            HideAttachmentMenuCollector(collector = collector)
        )
}
