/*
 * Disposal handle for a DisposableEffect: when Compose disposes the effect, it removes the held
 * middleware from the held store, undoing an earlier addMiddleware.
 */
package app.scratchcard

import androidx.compose.runtime.DisposableEffectResult
import app.analytics.recharge.RechargeState
import app.analytics.recharge.RechargeStore
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import redux.Middleware

class StoreListenerHandle(
    val store: RechargeStore,
    val listener: Middleware<RechargeState, RechargeEvent>,
) : DisposableEffectResult {
  override fun dispose() {
    store.removeMiddleware(listener)
  }
}
