package app.ephone.ui

import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import account.SignedInAccount
import app.bank.analytics.BankEventStore
import app.bank.ussd.BankClient
import app.ephone.features.services.backup.state.BackupStore
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationStore
import app.permissions.SourceType
import app.ui.localizeComposable
import app.wallet.analytics.WalletSettingsStore
import app.wallet.result.WalletPreferences
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import lock3.LockStore
import navigation.NavDestination
import optional.Optional
import org.koin.androidx.compose.get
import settings.SettingsBlock
import settings.SettingsBlockItem

/**
 * Called where the device has no passcode yet: opens the lock page, which sets one up.
 */
object DeviceRemover {
    fun remove(deviceId: String) {
        NavigationStore.push(NavDestination.RouteDestination(PasscodeRoutes.lockPageRoute, PasscodeRoutes.LockPageRouteParam(deviceId)))
    }
}

/**
 * The bank lock switch; the flag lives in the bank settings (BankClient), the switch flips it
 * through the bank store.
 */
@Composable
fun BankingLockContent() {
    val bankStore = get<BankEventStore>()
    val bankClient = get<BankClient>()
    val scope = rememberCoroutineScope()
    val lockState = bankClient.accountStore.collectAsState(initial = false)
    SettingsBlockItem(
        title = localizeComposable("app.banking.setting.lock.title"),
        onClick = BankLockToggleHandler(scope, bankStore, lockState).let { toggle -> { toggle(!lockState.value) } },
        trailing = { LockSwitch(lockState.value, BankLockToggleHandler(scope, bankStore, lockState)) },
    )
}

/**
 * The wallet lock switch; the flag lives in the wallet settings (WalletPreferences), the switch
 * flips it through the wallet store.
 */
@Composable
fun WalletLockContent() {
    val walletStore = get<WalletSettingsStore>()
    val walletPreferences = get<WalletPreferences>()
    val scope = rememberCoroutineScope()
    val lockState = walletPreferences.store.collectAsState(initial = false)
    SettingsBlockItem(
        title = localizeComposable("app.wallet.setting.lock.title"),
        onClick = BankSwitchChangeHandler(scope, walletStore, lockState).let { toggle -> { toggle(!lockState.value) } },
        trailing = { LockSwitch(lockState.value, BankSwitchChangeHandler(scope, walletStore, lockState)) },
    )
}

@Composable
private fun LockSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colors.primary,
            checkedTrackColor = MaterialTheme.colors.primary,
        )
    )
}

/**
 * The backup block: the contacts backup switch of the active account and its sync status. Logged
 * out, the switch stays disabled and the block says an account is needed.
 */
@Composable
fun BackupScreen(account: Optional<SignedInAccount>, modifier: Modifier = Modifier) {
    val backupStore = get<BackupStore>()
    val scope = rememberCoroutineScope()
    val active = account.valueOrNull()
    val backupEnabled = remember(active) {
        active?.let { backupStore.observeBackupEnabled(it, SourceType.CONTACTS) } ?: flowOf(false)
    }.collectAsState(initial = false)
    val neverSynced = BackupStore.SyncState(syncing = false, failed = false, lastSync = Instant.fromEpochMilliseconds(0L))
    val syncState = remember(active) {
        active?.let { backupStore.observeSyncState(it, SourceType.CONTACTS) } ?: flowOf(neverSynced)
    }.collectAsState(initial = neverSynced)
    Column(modifier = modifier) {
        SettingsBlock(title = localizeComposable("app.backup")) {
            SettingsBlockItem(
                title = localizeComposable("app.backup.contact"),
                trailing = {
                    SwitchRow(Modifier, account, { enabled, type ->
                        active?.let { ChangeBackupSettingJob(backupStore, it, type, enabled)() }
                    }, backupEnabled)
                },
            )
            if (active == null) {
                Text(text = localizeComposable("app.backup.account_required"), fontSize = 14.sp)
            }
            BackupSyncContent(syncState, { type ->
                active?.let { scope.launch { BackupAttemptSyncCoroutine(backupStore, it, type) } }
            }, backupEnabled)
        }
    }
}
