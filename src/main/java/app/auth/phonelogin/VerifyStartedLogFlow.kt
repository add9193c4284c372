/*
 * Cold flow mapping every VerifyStarted event from upstream to a log command through a fresh
 * VerifyStartedLogCollector.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class VerifyStartedLogFlow(
  private val upstream: VerifyStartedEventFlow
) : Flow<LogEventCommand> by flow({
  upstream.collect(
    VerifyStartedLogCollector(this)
  )
})
