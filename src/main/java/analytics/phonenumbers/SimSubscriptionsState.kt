/*
 * Holds the SIM subscription store's state: a loading flag, a change-subscription flag and an
 * optional result that wraps the subscription list, with accessors that unwrap it.
 */
package analytics.phonenumbers

import app.telecom.sim.SimSubscription
import ej.PackageTarget
import redux.State
import optional.Empty
import optional.Optional
import result.Result

data class SimSubscriptionsState(
	val loading: Boolean = false,
	val isSubscribedToChanges: Boolean = false,
	val subscriptions: Optional<Result<PackageTarget, List<SimSubscription>>> = Empty.IdleState
) : State {

	fun subscriptionsOrEmpty(): List<SimSubscription> {
		return loadedSubscriptions() ?: emptyList()
	}

	fun loadedSubscriptions(): List<SimSubscription>? {
		// Unwraps the optional and then the result through safe calls, so a null at either layer
		// yields null.
		return subscriptions.getOrNull()?.getOrNull()
	}
}
