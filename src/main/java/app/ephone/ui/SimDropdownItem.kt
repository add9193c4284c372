/*
 * Maps a telecom SimSubscription onto the UI sim model and renders it as a SimSubscriptionItem
 * inside a row.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.telecom.sim.SimSubscription
import sim.SimSubscription as SimItemModel

@Composable
internal fun RowScope.SimDropdownItem(
    simSubscriptionInfo: SimSubscription
) {
    // The label is one-based: slot index 0 shows "Sim 1" and index 1 shows "Sim 2", while the raw
    // slot index is still passed as the last field.
    SimSubscriptionItem(
        SimItemModel(
            simSubscriptionInfo.subscriptionId,
            Color(simSubscriptionInfo.iconTint),
            "Sim " + (simSubscriptionInfo.simSlotIndex + 1),
            simSubscriptionInfo.simSlotIndex
        )
    )
}
