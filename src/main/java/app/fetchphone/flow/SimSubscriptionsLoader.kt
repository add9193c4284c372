/*
 * Returns the SIM subscriptions held in the current snapshot of the effect's
 * simSubscriptionsStore, and fails when that list is empty.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEffect
import app.telecom.sim.SimSubscription

class SimSubscriptionsLoader(private val store: FetchPhoneNumberEffect) {
  suspend operator fun invoke(): List<SimSubscription> {
    val subscriptions = store.simSubscriptionsStore.currentState.subscriptionsOrEmpty()
    // An empty list throws IllegalStateException, so callers never receive an empty result.
    if (subscriptions.isEmpty()) {
      throw IllegalStateException("SimSubscriptionEmpty")
    }
    return subscriptions
  }
}
