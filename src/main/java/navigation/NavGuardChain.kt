package navigation

/**
 * One guard out of several, asked in list order. A guard that lets the destination through (pushes
 * it as it is) or has nothing to say (None) hands over to the next; the first that goes back or
 * pushes another destination decides. When every guard lets it through, the destination is pushed.
 */
fun NavGuard.Companion.reduceChain(navGuards: List<NavGuard>): NavGuard = object : NavGuard {
    override suspend fun activate(destination: NavDestination): NavCommand {
        for (guard in navGuards) {
            val command = guard.activate(destination)
            val passes = command == NavCommand.NavCommandNone ||
                (command is NavCommand.NavCommandPush && command.destination == destination)
            if (!passes) return command
        }
        return NavCommand.NavCommandPush(destination)
    }
}
