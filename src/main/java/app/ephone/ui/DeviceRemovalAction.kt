/*
 * Click handler that opens the lock page for its fixed device.
 */
package app.ephone.ui

class DeviceRemovalAction(
    private val deviceId: String
) : Function0<Unit> {
    override fun invoke() {
        openLockPage(deviceId)
    }
}
