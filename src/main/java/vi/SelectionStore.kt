/*
 * Suspending contract that reads an optional set of selected strings and accepts a new set.
 */
package vi

interface SelectionStore {
    suspend fun getSelected() : optional.Optional<Set<String>>
    suspend fun observe(value: Set<String>) : Unit
}
