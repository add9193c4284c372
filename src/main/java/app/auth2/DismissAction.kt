/*
 * Zero-argument action that forwards every call to host.onContinueRequested.
 */
package app.auth2

internal class DismissAction(
    private val host: AccountScreenCallbacks,
) : () -> Unit {
    override fun invoke() {
        host.onContinueRequested()
    }
}
