/*
 * Sorts SIM subscriptions by ascending simSlotIndex through the standard library's compareValues.
 */
package analytics.phonenumbers

import app.telecom.sim.SimSubscription

class SubscriptionSortComparator : Comparator<SimSubscription> {
	override fun compare(o1: SimSubscription, o2: SimSubscription): Int {
		return compareValues(o1.simSlotIndex, o2.simSlotIndex)
	}
}
