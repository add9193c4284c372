package app.wallet.ui3

import app.wallet.result.WalletPreferences
import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.flow.first

class WalletNavGuard(private val lockNavGuard: NavGuard, private val walletSettingService: WalletPreferences) : NavGuard,
    KoinComponent {

    // Defers to the lock guard only while the wallet setting flow reports true.
    override suspend fun activate(destination: NavDestination): NavCommand =
        if (!walletSettingService.store.first()) {
            // Only one value is read per call, so a later change in the setting applies from the
            // next activate.
            NavCommand.NavCommandNone
        } else {
            lockNavGuard.activate(destination)
        }
}
