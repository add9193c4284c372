/*
 * Renders one subscription entry by index: an 8dp gap above a SimSubscriptionRow whose loading
 * state comes from a map keyed by iccId.
 */
package phonenumber

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.telecom.sim.SimSubscription

/**
 * Content of one SIM subscription entry in the lazy list.
 */
class SimSubscriptionItem(
    private val subscriptions: List<SimSubscription>,
    private val requestingByKey : Map<String, Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within subscriptions; PhoneNumberLazyContent ensures this by using
        // subscriptions.size as the item count.
        val sim = subscriptions[index]

        Spacer(modifier = Modifier.height(8.dp))

        // A missing map entry counts as not requesting, and a null iccId is looked up under an
        // empty-string key.
        SimSubscriptionRow(
            simSubscription = sim,
            requesting = requestingByKey[sim.iccId ?: ""] ?: false,
        )
    }
}
