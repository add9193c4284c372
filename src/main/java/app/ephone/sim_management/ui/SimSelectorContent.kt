/*
 * Renders the SIM subscription selection screen inside the localization wrapper. It clips the
 * screen's top corners to a 16 dp radius and has the activity window redrawn whenever the rendered
 * content changes size.
 */
package app.ephone.sim_management.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import app.ui.LocalizationProvider
import app.sim.ui.SimSubscriptionSelectorScreen

@Composable
fun SimSelectorContent(activity: SimSubscriptionSelectorActivity) {
    LocalizationProvider(
        modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .onSizeChanged(DecorViewInvalidator(activity)),
        content = { SimSubscriptionSelectorScreen.Content() },
    )
}
