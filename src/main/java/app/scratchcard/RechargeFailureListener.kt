/*
 * Store middleware that reacts only to failed recharge opens by toasting the failure's localized
 * message; other events pass unchanged and it dispatches nothing.
 */
package app.scratchcard

import app.analytics.recharge.RechargeState
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import redux.Middleware

object RechargeFailureListener : Middleware<RechargeState, RechargeEvent> {
  override suspend fun onEvent(
      dispatch: (RechargeEvent) -> Unit,
      event: RechargeEvent,
      from: RechargeState,
      to: RechargeState,
  ) = Unit.also {
    when (event) {
      is RechargeEvent.RechargeOpenFailed -> event.failure.localizedMessage().let { message ->
        // Short messages get a short toast
        GlobalScope.launch(Dispatchers.Main) {
          // The flag is true only below 20 characters, so a 19-character message passes true and a
          // 20-character one false.
          DoToastEffect(message, message.length < 20)
        }
      }

      else -> Unit
    }
  }
}
