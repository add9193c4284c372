/*
 * Collecting wraps the caller's collector, so each upstream event reaches it as a LogEventCommand;
 * nothing runs before collect.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ChangePinRequestedFlow(val upstream: ChangePinRequestedFilterFlow) : Flow<LogEventCommand> {
  public override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(ChangePinRequestedCollector2(collector))
  }
}
