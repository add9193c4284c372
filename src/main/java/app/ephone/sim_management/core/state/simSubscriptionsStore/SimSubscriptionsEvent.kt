/*
 * Lists the events the subscription store handles: objects for signals without payload, and
 * classes carrying a fetched list, a load failure or one updated SIM. Only SimSubscriptionUpdated
 * is a data class, so the others compare by identity.
 */
package app.ephone.sim_management.core.state.simSubscriptionsStore

import app.telecom.sim.SimSubscription
import ej.PackageTarget

sealed class SimSubscriptionsEvent: redux.Event {
    object SubscribeRequested: SimSubscriptionsEvent()
    object Subscribed: SimSubscriptionsEvent()
    object Unsubscribed: SimSubscriptionsEvent()

    object LoadRequested: SimSubscriptionsEvent()
    class LoadFailed(val failure: PackageTarget): SimSubscriptionsEvent()
    class LoadSucceeded(val subscriptions: List<SimSubscription>): SimSubscriptionsEvent()
    class SubscriptionsChanged(val subscriptions: List<SimSubscription>): SimSubscriptionsEvent()
    data class SimSubscriptionUpdated(val sim: SimSubscription): SimSubscriptionsEvent()
}
