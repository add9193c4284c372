package navigation

/**
 * Runs before a guarded route is pushed and decides what happens instead of, or as, the push.
 */
interface NavGuard {
    suspend fun activate(destination: NavDestination): NavCommand

    companion object
}

/**
 * One guard made of several, asked in list order: the first that answers anything but None decides.
 * When none of them steps in, the push goes on.
 */
fun NavGuard.Companion.reduceChain(navGuards: List<NavGuard>): NavGuard = object : NavGuard {
    override suspend fun activate(destination: NavDestination): NavCommand {
        for (guard in navGuards) {
            val command = guard.activate(destination)
            if (command != NavCommand.NavCommandNone) return command
        }
        return NavCommand.NavCommandPush(destination)
    }
}
