/*
 * Draws a calendar icon button with the shared icon style. Its click handler is the imported
 * NoOpAction, so a click leads only to whatever that object does.
 */
package app.contact.detail

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PermContactCalendar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.modifier.applyStyle
import app.ui.theme.iconStyle
import com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail.NoOpAction

class CalendarButtonContent(
    private val iconSize: Float
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = NoOpAction,
        ) {
            Icon(
                imageVector = Icons.Rounded.PermContactCalendar,
                contentDescription = "Calendar",
                modifier = Modifier.size(iconSize.dp).applyStyle(iconStyle()),
            )
        }
    }
}
