/*
 * Adapts a CallController into a no-argument function that toggles hold.
 */
package app.call.ui

class HoldToggleFunction(
    private val controller: CallController,
) : () -> Unit {
    override fun invoke() {
        controller.onToggleHold()
    }
}
