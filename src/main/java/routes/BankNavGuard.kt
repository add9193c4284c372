package routes

import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

object BankNavGuard : NavGuard {
    // Delegates to the guard registered in Koin under this name.
    override suspend fun activate(destination: NavDestination): NavCommand {
        // Resolved per call, so this object can exist before Koin starts; an unregistered name
        // throws at navigation.
        return GlobalContext.get().get<NavGuard>(named("BankNavGuard")).activate(destination)
    }
}
