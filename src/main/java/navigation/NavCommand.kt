package navigation

/**
 * A guard's answer: push the destination (the given one or another), go back, or do nothing.
 */
sealed class NavCommand {
    data class NavCommandPush(val destination: NavDestination) : NavCommand()
    object NavCommandBack : NavCommand()
    object NavCommandNone : NavCommand()
}
