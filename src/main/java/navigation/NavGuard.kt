package navigation

/**
 * Runs before a guarded route is pushed and decides what happens instead of, or as, the push.
 */
interface NavGuard {
    suspend fun activate(destination: NavDestination): NavCommand

    companion object
}
