package zenlalor

import app.bank.ussd.BankClient
import app.koin.KoinAccess
import kotlinx.coroutines.flow.first
import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard

class BankLockNavGuard(
    private val lockNavGuard: NavGuard,
    private val bankSettingService: BankClient,
) : NavGuard, KoinAccess {
    override suspend fun activate(destination: NavDestination): NavCommand {
        // The wrapped lock guard is only consulted while the setting flow reports true.
        val isLockEnabled = bankSettingService.accountStore.first()
        // Only the first value of the setting flow is read on each navigation; when it is false,
        // navigation proceeds unguarded.
        if (!isLockEnabled) return NavCommand.NavCommandNone
        return lockNavGuard.activate(destination)
    }
}
