/*
 * Cold flow of timeout log commands: each collection collects the upstream filter flow anew
 * through a fresh AutoVerifyTimeoutLogCollector.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AutoVerifyTimeoutLogFlow(
    private val upstream: AutoVerifyTimeoutFilterFlow
) : Flow<LogEventCommand> by flow({
  upstream.collect(
      AutoVerifyTimeoutLogCollector(this)
  )
})
