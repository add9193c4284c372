/*
 * Adapts the switch's change callback so each change launches a coroutine on the given scope that
 * builds WalletLockNotifier with the settings store and lock state.
 */
package app.ephone.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import app.wallet.analytics.WalletSettingsStore

class BankSwitchChangeHandler(
    private val scope: CoroutineScope,
    private val bankViewModel: WalletSettingsStore,
    private val lockState: State<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        scope.launch {
            WalletLockNotifier(bankViewModel, lockState)
        }
    }
}
