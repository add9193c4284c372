package routes

import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

object WalletNavGuard : NavGuard {
    // Delegates to the guard registered in Koin under this name.
    override suspend fun activate(destination: NavDestination): NavCommand {
        // The lookup runs on every call, so Koin must be started before navigating, and a missing
        // qualifier throws.
        return GlobalContext.get().get<NavGuard>(named("WalletNavGuard")).activate(destination)
    }
}
