/*
 * Renders the quick-settings notification switch. Its position comes from the passed State, and
 * each toggle hands the new value to QuickSettingToggleHandler along with the scope and
 * notification store.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.appSwitchColors
import kotlinx.coroutines.CoroutineScope
import app.quickaction.notification.QuickActionsNotificationStore

@Composable
internal fun QuickSettingSwitchRow(
    quickSettingEnabled: State<Boolean>,
    scope: CoroutineScope,
    settingsRepository: QuickActionsNotificationStore
) {
    // The switch is controlled: it moves only when quickSettingEnabled changes, not from the tap
    // alone. Both colour slots use the primary colour.
    Switch(
        checked = quickSettingEnabled.value,
        onCheckedChange = QuickSettingToggleHandler(scope, settingsRepository),
        modifier = Modifier.padding(vertical = 8.dp),
        colors = appSwitchColors(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primary)
    )
}
