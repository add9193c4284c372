/*
 * Forwards both suspending lambdas to runBlockIfUnlocked and returns its result unchanged.
 */
package zenlalor

object RunBlockIfUnlockedRef {
    suspend operator fun invoke(unlock: suspend () -> Unit, block: suspend () -> Unit): Any? {
        return runBlockIfUnlocked(unlock, block)
    }
}
