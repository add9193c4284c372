/*
 * Callable that does nothing, used as the default click handler.
 */
package sync

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
