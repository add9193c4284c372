/*
 * Cold flow narrowing PhoneLoginEvents to VerifyStarted; VerifyStartedLogFlow consumes it, and
 * each collection re-collects upstream through a new VerifyStartedEventCollector.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifyStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyStartedEventFlow(
  private val upstream: Flow<PhoneLoginEvents>
) : Flow<VerifyStarted> by flow({
  upstream.collect(
      VerifyStartedEventCollector(this)
  )
})
