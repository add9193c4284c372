/*
 * Cold flow that, per collection, feeds the upstream filter flow's events through a new
 * SmsCodeSentLogCollector.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SmsCodeSentLogFlow(
    private val upstream: SmsCodeSentFilterFlow
) : Flow<LogEventCommand> by flow({
  upstream.collect(
      SmsCodeSentLogCollector(this)
  )
})
