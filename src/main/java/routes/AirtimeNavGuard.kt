package routes

import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

object AirtimeNavGuard : NavGuard {
    // Delegates to the guard registered in Koin under this name.
    override suspend fun activate(destination: NavDestination): NavCommand {
        // The qualifier is "AirtimePageNavGuard", not the object's name; the Koin registration
        // must use this exact string.
        return GlobalContext.get().get<NavGuard>(named("AirtimePageNavGuard")).activate(destination)
    }
}
