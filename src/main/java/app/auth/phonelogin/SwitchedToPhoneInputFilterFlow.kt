/*
 * Cold flow of SwitchedToPhoneInput events: each collection collects upstream anew and filters it
 * through SwitchedToPhoneInputCollector.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SwitchedToPhoneInputFilterFlow(
    private val upstream: Flow<PhoneLoginEvents>
) : Flow<PhoneLoginEvents.SwitchedToPhoneInput> by flow({
  upstream.collect(

      SwitchedToPhoneInputCollector(this)
  )
})
