/*
 * Orders SIM subscriptions by ascending simSlotIndex, using the standard library's compareValues.
 */
package analytics.phonenumbers

import app.telecom.sim.SimSubscription

class SubscriptionIndexComparator : Comparator<SimSubscription> {
	override fun compare(o1: SimSubscription, o2: SimSubscription): Int {
		return compareValues(o1.simSlotIndex, o2.simSlotIndex)
	}
}
