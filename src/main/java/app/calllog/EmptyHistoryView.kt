/*
 * Fills the screen with the empty call-history placeholder: a faint icon, a translated message and
 * a call button, stacked in one horizontally centred column. The button only runs the onMakeCall
 * callback passed in by the caller.
 */
package app.calllog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.ScheduleIcons
import androidx.compose.ui.draw.alpha
import app.localization.flow.LocalizationState

@Composable
fun EmptyHistoryView(
    onMakeCall: () -> Unit
) {
    // The message is looked up by key from the localizer in the composition, so it follows the
    // current language.
    val localizerState = LocalizationState.LocalLocalizer.current

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An alpha of 0.1 keeps the 96 dp icon as a faint backdrop above the message.
        Icon(
            imageVector = ScheduleIcons.getScheduleIcon(),
            contentDescription = "History",
            modifier = Modifier.size(96.dp).alpha(0.1f)
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = localizerState.translate(key = "app.call.empty_history", emptyMap()),
        )

        Spacer(Modifier.height(12.dp))

        CallButton(onClick = onMakeCall)
    }
}
