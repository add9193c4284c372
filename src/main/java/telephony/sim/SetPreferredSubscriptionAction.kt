/*
 * Stores the given subscription id under the preferred-SIM key when run against a preferences
 * edit, replacing any earlier value.
 */
package telephony.sim

import androidx.datastore.preferences.core.MutablePreferences

internal class SetPreferredSubscriptionAction(
    private val subscriptionId: Int,
) : Function1<MutablePreferences, Unit> {
    override fun invoke(preferences: MutablePreferences) {
        preferences[SimSubscriptionServiceImpl.PREFERRED_SIM_KEY] = subscriptionId
    }
}
