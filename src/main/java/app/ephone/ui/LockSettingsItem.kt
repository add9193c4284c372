/*
 * Shows a clickable lock entry for one device. When LockStore reports no lock set up for the
 * device id, the text invites setup and opens the lock page. Otherwise it offers a PIN change
 * through PinSetupLauncher.
 */
package app.ephone.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.ephone.navigation.state.NavigationStore
import lock3.LockStore
import app.ui.localizeComposable

@Composable
fun LockSettingsItem(modifier: Modifier, deviceId:String, navigator: NavigationStore) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (LockStore.isLockSetup(deviceId)) {
            false -> {  //not setting up
                Text(
                    localizeComposable("app.lock.not_setup"),
                    fontSize = 16.sp,
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier.clickable { openLockPage(deviceId) }
                )
            }
            true -> { //lock already set up
                Text(
                    localizeComposable("app.lock.change_pin"),
                    fontSize = 16.sp,
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier.clickable { PinSetupLauncher(navigator, deviceId).invoke() }
                )
            }
        }
    }
}
