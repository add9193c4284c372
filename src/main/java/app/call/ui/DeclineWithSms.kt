/*
 * Draws the sheet for declining a call with a text: a drag handle, a title, a rounded card listing
 * each preset message from DeclineWithSmsViewModel, and a final row for writing a custom one. Taps
 * go straight to DeclineSmsController, sendMessage with the tapped string or onWriteMessage; the
 * composable keeps no state of its own.
 */
package app.call.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import localization.LocalLocalizer
import app.ui.spacer.SpacerComposables

@Composable
fun DeclineWithSmsContent(model: DeclineWithSmsViewModel, controller: DeclineSmsController) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .size(116.dp, 4.dp)
                .background(MaterialTheme.colors.onSurface)
        )
        SpacerComposables.heightSpacer24()
        Text(text = LocalLocalizer.current.translate("app.call.send_message", emptyMap()))
        SpacerComposables.heightSpacer8()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // map is used only to emit composables and its result is discarded. An empty list
            // leaves just the write row; duplicate strings appear twice and each sends the same
            // text.
            model.declineMessages.map { message ->
                Text(
                    text = message,
                    modifier = Modifier
                        .clickable { controller.sendMessage(message) }
                        .padding(vertical = 12.dp)
                )
                // A 1 dp divider at 10 percent alpha follows every message, including the last,
                // which then separates the list from the write row.
                Spacer(
                    modifier = Modifier
                        .background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f), RectangleShape)
                        .fillMaxWidth()
                        .height(1.dp)
                )
            }
            // clickable precedes padding, so the 8 dp padding counts as touch area, just as the 12
            // dp padding does on each message.
            Row(
                modifier = Modifier
                    .clickable { controller.onWriteMessage() }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No content description, since the adjacent write-message text labels the row.
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary,
                )
                SpacerComposables.widthSpacer8()
                Text(text = LocalLocalizer.current.translate("app.call.write_message", emptyMap()))
            }
            SpacerComposables.heightSpacer8()
        }
    }
}
