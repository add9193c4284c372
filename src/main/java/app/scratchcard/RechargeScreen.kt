/*
 * Recharge screen: fetches the store from the started Koin root scope, attaches the failure
 * middleware while composed, and places the request button above the recharge view.
 */
package app.scratchcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import app.analytics.recharge.RechargeStore
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import navigation2.KoinHolder

object RechargeScreen {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  @Composable
  fun Content() {
    val koinApplication =
        KoinHolder.koinApplication ?: error("KoinApplication has not been started")
    val store =
        koinApplication.koin.scopeRegistry.rootScope.run {
          remember(null, null) { get<RechargeStore>() }
        }
    val listener = remember { RechargeFailureListener }
    // Keyed on Unit, so the middleware is added once on entry and removed by the returned handle
    // when the screen leaves composition.
    DisposableEffect(Unit) {
      store.addMiddleware(listener)
      StoreListenerHandle(store, listener)
    }
    RechargeButtonBar {
      store.dispatch(RechargeEvent.RechargeOpenRequested())
    }
    RechargeView.Content()
  }
}
