/*
 * Shows the screen for one permission status. While the status is Unavailable it shows a centered
 * wave loading indicator. When the status is Denied it shows the caller's content, then an
 * explanation text, then one button. Any other status shows nothing. Whether the denial is
 * permanent picks the text, the button label and the action: ask again through onRequest, or open
 * settings through onOpenSettings.
 */
package permissionview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prinevik.IndicatorStyle
import app.prinevik.LoadingIndicator
import localization.localizeComposable
import permission2.PermissionResult

@Composable
fun PermissionStatusView(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
    deniedText: String,
    deniedPermanentText: String = deniedText,
    status: PermissionResult,
    onRequest: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    if (status is PermissionResult.Unavailable) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            LoadingIndicator(style = IndicatorStyle.Wave)
        }
    }
    if (status is PermissionResult.Denied) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Read once, so the text, the label and the click action all follow the same branch.
            val isPermanent = status.isPermanent
            // Caller content goes above the text; by default it is empty.
            content()
            Spacer(Modifier.height(16.dp))
            Text(text = if (isPermanent) deniedPermanentText else deniedText)
            Spacer(Modifier.height(16.dp))
            OutlinedButton(
                onClick = { if (isPermanent) onOpenSettings() else onRequest() },
            ) {
                Text(localizeComposable(if (isPermanent) "app.settings.open" else "app.grant_permission"))
            }
        }
    }
}
