package sim

import androidx.compose.ui.graphics.Color

/**
 * SIM subscription info for the UI.
 *
 * @param subscriptionId Subscription id.
 * @param color Subscription color.
 * @param displayName Subscription name.
 * @param slotIndex SIM slot index.
 */
public data class SimSubscription(
    public val subscriptionId: Int,
    public val color: Color,
    public val displayName: String,
    public val slotIndex: Int,
)
