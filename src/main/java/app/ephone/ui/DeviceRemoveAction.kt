/*
 * When invoked, removes the given device by its ID through DeviceRemover.
 */
package app.ephone.ui

internal class DeviceRemoveAction(
    private val deviceId: String
) : () -> Unit {
    override operator fun invoke() {
        DeviceRemover.remove(deviceId)
    }
}
