package sim

import androidx.compose.ui.graphics.Color

/**
 * SIM subscription info for the UI.
 *
 * @param id Subscription id.
 * @param color Subscription color.
 * @param name Subscription name.
 * @param slotIndex SIM slot index.
 */
public data class SimSubscriptionViewModel(
    public val id: Int,
    public val color: Color,
    public val name: String,
    public val slotIndex: Int,
)
