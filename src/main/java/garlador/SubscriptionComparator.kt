/*
 * Sorts SIM subscriptions by slot for any API that takes a java.util.Comparator.
 */
package garlador

import app.telecom.sim.SimSubscription

import java.util.Comparator

import kotlin.comparisons.compareValues

// Orders subscriptions by their SIM slot index.
class SubscriptionComparator<T> : Comparator<SimSubscription> {
    override fun compare(o1: SimSubscription?, o2: SimSubscription?): Int {
        // A null argument throws NullPointerException at !!; otherwise slot 0 sorts before slot 1.
        return compareValues(o1!!.simSlotIndex, o2!!.simSlotIndex)
    }

}
