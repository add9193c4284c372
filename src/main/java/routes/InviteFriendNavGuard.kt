package routes

import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

object InviteFriendNavGuard : NavGuard {
    // Delegates to the guard registered in Koin under this name.
    override suspend fun activate(destination: NavDestination): NavCommand {
        // The lookup is resolved per call; Koin must have "InviteFriendNavGuard" registered or
        // navigation throws.
        return GlobalContext.get().get<NavGuard>(named("InviteFriendNavGuard")).activate(destination)
    }
}
