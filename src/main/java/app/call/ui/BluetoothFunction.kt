/*
 * Wraps a CallController as a no-argument function that forwards Bluetooth clicks.
 */
package app.call.ui

class BluetoothFunction(
    private val controller: CallController,
) : () -> Unit {
    override fun invoke() {
        controller.onBluetoothClicked()
    }
}
