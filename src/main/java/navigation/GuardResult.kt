package navigation

/**
 * What the navigation effect does with a guarded push: go on, drop it, or push another
 * destination instead.
 */
sealed class GuardResult {
    object Proceed : GuardResult()
    object Cancel : GuardResult()
    data class Redirect(val target: NavDestination) : GuardResult()
}

/**
 * Runs the guard for this push. Pushing the same destination or None lets it through; Back drops
 * it (a guard that answers Back has already popped itself).
 */
suspend fun NavGuard.chain(destination: NavDestination): GuardResult =
    when (val command = activate(destination)) {
        is NavCommand.NavCommandPush ->
            if (command.destination == destination) GuardResult.Proceed else GuardResult.Redirect(command.destination)
        // None: the guard has nothing against it (UssdManagerNavGuard; the wallet and bank lock guards with the lock off).
        NavCommand.NavCommandNone -> GuardResult.Proceed
        NavCommand.NavCommandBack -> GuardResult.Cancel
    }

// The same destination carrying the options of the push it replaces, when that push had any.
fun NavDestination.toCommand(options: NavigationOptions?): NavDestination =
    when (this) {
        is NavDestination.RouteDestination<*> -> copy(options = options ?: this.options)
        is NavDestination.LinkDestination -> copy(options = options ?: this.options)
    }
