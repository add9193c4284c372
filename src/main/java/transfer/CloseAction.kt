/*
 * Wraps the controller's submit call as a plain no-argument callback.
 */
package transfer

class CloseAction(
    private val controller: TransferInputListener
) : () -> Unit {
    override fun invoke() {
        controller.onSubmit()
    }
}
