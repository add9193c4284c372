package app.wallet.analytics

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherEvent
import app.ephone.wallet.core.state.WalletEventHandler
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// On a subscription switch, reloads the wallet configs and hands a RefreshedConfigs
// event to the transform; every incoming event is answered with Unit downstream.
public class RefreshedConfigsCollector2(
  val downstream: FlowCollector<Unit>,
  val transform: (WalletEvents) -> Unit,
  val store: WalletEventHandler,
) : FlowCollector<Any?> {
  public override suspend fun emit(value: Any?) {
    // Null passes this cast, and any other non-SimSubscriptionSwitcherEvent throws
    // ClassCastException.
    val event = value as SimSubscriptionSwitcherEvent?
    if (event is SimSubscriptionSwitcherEvent.Switched) {
      // first() takes one snapshot and suspends until the repository emits.
      val configs = store.walletConfigRepository.observeConfigs().first()
      val setting = store.walletSettingService.lookupValue(event.subscription.operatorId)
      transform.invoke(WalletEvents.RefreshedConfigs(configs, setting, true))
    }
    // Runs for null and for non-Switched events too.
    downstream.emit(Unit)
  }
}
