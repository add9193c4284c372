/*
 * Wraps a callback as a function class; each invoke calls it once.
 */
package app.auth2

internal class InvokeCallback(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
