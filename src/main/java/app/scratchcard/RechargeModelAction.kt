/*
 * Callback that closes the model first and then runs the supplied action.
 */
package app.scratchcard

class RechargeModelAction(private val model: ScratchCard, private val onAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        model.onClose()
        onAction()
    }
}
