/*
 * Draws one tappable SIM row: a SIM icon tinted with the SIM's color, then a localized label built
 * from the SIM's slot. The row shows a translucent highlight when its subscriptionId equals
 * selectedId, and a tap runs the item's onSelected callback.
 */
package app.sim.ui

import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SimCard
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import localization.LocalLocalizer

@Composable
fun SimSubscriptionItem(
    modifier: Modifier = Modifier,
    model: SimSelectorItem,
    selectedId: Int = -1,
) {
    val sim = model.sim
    // With the default selectedId of -1, a row is highlighted only if its own subscriptionId is
    // also -1.
    val backgroundColor = if (selectedId == sim.subscriptionId)
        MaterialTheme.colors.onBackground.copy(alpha = 0.15f)
    else
        Color.Transparent

    // clickable comes before clip, so the touch area and its indication are not clipped to the
    // rounded shape. The background is clipped, and padding comes after it, so the highlight also
    // covers the 16.dp inset.
    Row(
        modifier = modifier.clickable(onClick = model.onSelected).clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Filled.SimCard,
            "Sim",
            modifier = Modifier.size(24.dp),
            tint = sim.color
        )

        Spacer(Modifier.width(8.dp))

        // slotIndex is shifted by one for display, so slot 0 is passed to the "sim" placeholder as
        // "1".
        val text = LocalLocalizer.current.translate("app.sim.x", mapOf("sim" to (sim.slotIndex + 1).toString()))
        Text(text, color = MaterialTheme.colors.onBackground, fontSize = 16.sp)
    }
}
