/*
 * Returns NavCommand.NavCommandNone for every destination, ignoring its argument and never
 * consulting Koin.
 */
package routes

import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard

object UssdManagerNavGuard : NavGuard {
    override suspend fun activate(destination: NavDestination): NavCommand {
        return NavCommand.NavCommandNone
    }
}
