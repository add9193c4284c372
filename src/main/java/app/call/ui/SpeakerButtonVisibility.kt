/*
 * Shows a lone speaker toggle that animates in and out with visible. It matches the speaker button
 * in the full control panel: always enabled, selected while isLoudSpeaker is true, and a tap calls
 * onToggleLoudSpeaker.
 */
package app.call.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import app.ui.icon.IconLabelButton
import localization.LocalLocalizer

@Composable
fun SpeakerButtonVisibility(visible: Boolean, state: CallControlPanelModel, controller: CallController) {
    AnimatedVisibility(visible) {
        IconLabelButton(
            icon = Icons.AutoMirrored.Filled.VolumeUp,
            label = LocalLocalizer.current.translate("app.speaker", emptyMap()),
            enabled = true,
            selected = state.isLoudSpeaker,
            onClick = controller::onToggleLoudSpeaker,
        )
    }
}
