/*
 * Wraps the controller's clear call as a plain no-argument callback.
 */
package transfer

class TryAgainAction(
    private val controller: TransferInputListener
) : () -> Unit {
    override fun invoke() {
        controller.onClear()
    }
}
