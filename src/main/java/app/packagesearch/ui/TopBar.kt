/*
 * Lays out the default header as one row: back button, localized title, a weighted spacer pushing
 * the rest to the end, a SIM switcher, and a search button shown only when the caller allows it.
 */
package app.packagesearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sim.switcher.SimSubscriptionSwitcherView
import app.ui.LocalLocalizer

@Composable
fun TopBar(
    onBack: () -> Unit,
    onSearch: () -> Unit,
    showSearch: Boolean
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the shared icon lambda from AppBarSingletons, so the back icon's localized label is
        // looked up inside the button's content.
        IconButton(
            onClick = onBack,
            content = AppBarSingletons.backIconContent
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = LocalLocalizer.current.translate("app.tele.select.package", emptyMap()),
            fontSize = 21.sp
        )
        // Weight 1f takes all width left after the fixed-size children, so the switcher and search
        // button stay against the end edge.
        Spacer(modifier = Modifier.weight(1f))

        // SIM switcher on the right
        SimSubscriptionSwitcherView.Content(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(52.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f))
        )

        // When false the button is left out of composition entirely, so the switcher becomes the
        // last item rather than leaving an empty slot.
        if (showSearch) {
            IconButton(
                onClick = onSearch,
                content = AppBarSingletons.searchIconContent
            )

        }
    }
}
