/*
 * Renders the in-call control panel, reading every flag from a CallControlPanelModel and sending
 * each tap to a CallController. The upper area switches between a Keypad and a row of recording,
 * hold and Bluetooth buttons, keyed on isDialerPadExpanded. The lower row of speaker, mute and
 * keypad buttons is outside that switch, so the keypad toggle stays on screen while the keypad is
 * open.
 */
package app.call.ui

import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.rounded.Bluetooth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.keypad.Keypad
import app.ui.icon.IconLabelButton
import localization.LocalLocalizer
import translation.localizedString

@Composable
fun CallControlsVisibility(visible: Boolean, state: CallControlPanelModel, controller: CallController) {
    // When visible turns false the whole column animates out instead of vanishing at once, and it
    // is composed only while shown or during the exit animation.
    AnimatedVisibility(visible) {
            Column {
                // AnimatedContent animates between the two branches whenever isDialerPadExpanded
                // changes; the branch reads it, the target value it was entered with, rather than
                // the live field, so an outgoing branch keeps rendering consistently during the
                // transition.
                AnimatedContent(
                    targetState = state.isDialerPadExpanded
                ) {
                    if (it) {
                        // showPlus is false, so no plus key is offered; key presses go to the
                        // handler built by DialerPadKeyFunction from the controller.
                        Keypad(
                            showPlus = false,
                            onKeyClicked = DialerPadKeyFunction(controller),
                        )
                    } else {
                        // Every button in this row takes weight 1f, so the three split the row
                        // width equally, a third each.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The recording button gets its own model slice,
                            // callRecordingViewModel, plus the controller.
                            Button(
                                modifier = Modifier.weight(1f),
                                model = state.callRecordingViewModel,
                                controller = controller,
                            )
                            // selected and enabled are independent: hold shows as active while
                            // isOnHold and is greyed out whenever canHold is false.
                            IconLabelButton(
                                modifier = Modifier.weight(1f),
                                icon = Icons.Filled.Pause,
                                label = LocalLocalizer.current.translate("app.hold", emptyMap()),
                                selected = state.isOnHold,
                                enabled = state.canHold,
                                onClick = HoldToggleFunction(controller),
                            )
                            // The device name is shown only when Bluetooth audio is active and a
                            // name exists; a name of Car with isBluetooth false, or a null name
                            // with isBluetooth true, both fall back to the translated
                            // app.bluetooth text.
                            IconLabelButton(
                                modifier = Modifier.weight(1f),
                                icon = Icons.Rounded.Bluetooth,
                                label = state.connectedBluetoothDeviceName
                                    ?.takeIf { state.isBluetooth }
                                    ?: LocalLocalizer.current.translate("app.bluetooth", emptyMap()),
                                selected = state.isBluetooth,
                                enabled = state.bluetoothSupported,
                                onClick = BluetoothFunction(controller),
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Speaker is always enabled; its label comes from localizedString rather than
                    // LocalLocalizer as used for hold and Bluetooth.
                    IconLabelButton(
                        modifier = Modifier.weight(1f),
                        icon = Icons.AutoMirrored.Filled.VolumeUp,
                        label = localizedString("app.speaker"),
                        selected = state.isLoudSpeaker,
                        enabled = true,
                        onClick = controller::onToggleLoudSpeaker,
                    )

                    // Unlike speaker and keypad, mute can be disabled through canMute.
                    IconLabelButton(
                        modifier = Modifier.weight(1f),
                        icon = Icons.Filled.MicOff,
                        label = localizedString("app.mute"),
                        selected = state.isMuted,
                        enabled = state.canMute,
                        onClick = controller::onToggleMute,
                    )

                    // The label flips between app.hide and app.keypad on the same flag that drives
                    // the AnimatedContent, so text and upper area change together.
                    IconLabelButton(
                        modifier = Modifier.weight(1f),
                        icon = Icons.Filled.Dialpad,
                        label = if (state.isDialerPadExpanded) localizedString("app.hide") else localizedString("app.keypad"),
                        selected = state.isDialerPadExpanded,
                        enabled = true,
                        onClick = controller::onToggleDialerPadExpanded,
                    )
                }
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
            }
        }
}
