/*
 * Wraps any no-argument action and runs it on each invocation.
 */
package app.invites

internal class UnitActionInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
