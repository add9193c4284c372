/*
 * Shows a bank lock control for one device. If no lock is set up, it shows a clickable text
 * prompt. Otherwise it shows a switch bound to the lock state, and changes go to
 * BankSwitchChangeHandler with the given scope and settings store.
 */
package app.ephone.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.ui.theme.switchColors
import app.ui.localizeComposable
import kotlinx.coroutines.CoroutineScope
import lock3.LockStore
import androidx.compose.runtime.State
import app.wallet.analytics.WalletSettingsStore

@Composable
fun BankSettingsSection(
    deviceId: String,
    lockState: State<Boolean>,
    scope: CoroutineScope,
    bankViewModel: WalletSettingsStore,
    modifier: Modifier
) {
    Box(modifier = modifier) {
        // Checked on every recomposition, so the branch follows the current setup status for this
        // deviceId.
        val isLockSetup = LockStore.Companion.isLockSetup(deviceId)
        if (!isLockSetup) {
            val text = localizeComposable("app.lock.not_setup", null)
            val color = MaterialTheme.colors.primary
            // Remembered per deviceId, so recompositions reuse one callback and a new deviceId
            // creates a new one.
            val onClick = remember(deviceId) { DeviceRemovalAction(deviceId) }

            Text(
                text = text,
                modifier = Modifier.clickable(onClick = onClick),
                color = color,
                fontSize = 16.sp
            )
        } else {
            // Reading value during composition makes the switch recompose whenever lockState
            // changes.
            val lockValue = lockState.value
            Switch(
                checked = lockValue,
                onCheckedChange = BankSwitchChangeHandler(scope, bankViewModel, lockState),
                colors = switchColors(MaterialTheme.colors.primary)
            )
        }
    }
}
