/*
 * Builds the message settings block with two items, flash SMS and lock, using NavigationStore and
 * FlashSmsStore obtained from Koin. openLockPage pushes the lock route through a static
 * NavigationStore.push call, not through the injected store.
 */
package app.ephone.ui

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationStore
import app.ui.localizeComposable
import org.koin.androidx.compose.get
import navigation.NavDestination
import settings.SettingsBlock
import settings.SettingsBlockItem
import app.redux.flow.observeState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.Modifier

@Composable
fun SmsSettings() {
    val navigationStore = get<NavigationStore>()
    rememberCoroutineScope()
    val flashSmsStore = get<FlashSmsStore>()
    val entityState = flashSmsStore.observeState()
    val property = LocalContext
    val current = property.current
    // Reads the device's ANDROID_ID from secure settings and uses it as the deviceId for the lock
    // item and its click action.
    val deviceId = Settings.Secure.getString(current.contentResolver, "android_id")
    SettingsBlock(title = localizeComposable("app.message", null)) {
        // Remembered inside the block so the flash dialog's visibility survives recomposition; it
        // starts hidden.
        val flashDialogVisible = remember { mutableStateOf(false) }
        // Keying remember on flashDialogVisible recreates the click callback only when that state
        // object changes.
        SettingsBlockItem(title = localizeComposable("app.sms.flash.setting.title", null), onClick = remember(flashDialogVisible) { SetBooleanTrue(flashDialogVisible) }) { FlashSmsSettingItem(Modifier, entityState, flashDialogVisible, flashSmsStore) }
        // DeviceSyncAction is constructed on every recomposition, unlike the remembered flash
        // callback.
        SettingsBlockItem(title = localizeComposable("app.sms.lock.setting.title", null), onClick = DeviceSyncAction(deviceId, navigationStore), icon = Icons.Default.Lock) { LockSettingsItem(Modifier, deviceId, navigationStore) }
    }
}

/**
 * Pushes the lock page without awaiting a result, unlike changeLockPin's pushAndAwait.
 */
fun openLockPage(deviceId: String) {
    NavigationStore.push(NavDestination.RouteDestination(PasscodeRoutes.lockPageRoute, PasscodeRoutes.LockPageRouteParam(deviceId)))
}
