/*
 * Immutable snapshot that CallControlPanel redraws from, where isMiniMode chooses its layout and
 * the other flags drive individual buttons.
 */
package app.call.ui

data class CallControlPanelModel(
    val callRecordingViewModel: RecordingState,
    val isDialerPadExpanded: Boolean,
    val canHold: Boolean,
    val isOnHold: Boolean,
    val isLoudSpeaker: Boolean,
    val canMute: Boolean,
    val isMuted: Boolean,
    val isBluetooth: Boolean,
    val isMiniMode: Boolean,
    val connectedBluetoothDeviceName: String?,
    val bluetoothSupported: Boolean
)
