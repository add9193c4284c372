/*
 * A snapshot of a call's audio: its current and offered routes, mute state and Bluetooth device
 * name.
 */
package app.call.state

data class CallAudioState(
    val route: AudioRoute,
    val supportedRoutes: List<AudioRoute>,
    val isMuted: Boolean,
    val connectedBluetoothDeviceName: String?,
)
