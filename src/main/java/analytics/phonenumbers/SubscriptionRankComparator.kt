/*
 * Compares SIM subscriptions by simSlotIndex alone, so lower slot indexes sort first.
 */
package analytics.phonenumbers

import app.telecom.sim.SimSubscription

class SubscriptionRankComparator : Comparator<SimSubscription> {
	override fun compare(o1: SimSubscription, o2: SimSubscription): Int {
		return compareValues(o1.simSlotIndex, o2.simSlotIndex)
	}
}
