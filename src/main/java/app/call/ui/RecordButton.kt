/*
 * Renders the call recording button and picks its label from RecordingState: a translated text
 * when Idle or Paused2, and a live elapsed time while Recording. The button shows as selected in
 * both Recording and Paused2, and each click goes to RecordController.
 */
package app.call.ui

import android.os.Build
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.RecordVoiceOver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.callui.callTicker
import kotlinx.coroutines.flow.map
import app.util.formatDuration
import app.ui.LocalLocalizer
import app.ui.icon.IconLabelButton
import app.ui.common.rememberEffectState

@Composable
fun Button(modifier: Modifier = Modifier, model: RecordingState, controller: RecordController) {
    val icon = Icons.Rounded.RecordVoiceOver
    val text = when (model) {
        is RecordingState.Idle -> {
            LocalLocalizer.current.translate("app.call.record")
        }

        is RecordingState.Recording -> {
            // Elapsed recording time, recomputed on every tick
            val res by rememberEffectState(
                effect = callTicker().map {
                    // The elapsed time is wall-clock now minus model.startedOn, so a recording
                    // started 65,000 ms ago is formatted from 65000. The same expression is passed
                    // as initExp so that a value is shown before the first tick arrives.
                    formatDuration(System.currentTimeMillis() - model.startedOn)
                },
                initExp = formatDuration(System.currentTimeMillis() - model.startedOn)
            )
            res
        }

        is RecordingState.Paused2 -> LocalLocalizer.current.translate("app.call.record.pending")
    }
    // enabled is false on API level 28 and below.
    IconLabelButton(
        modifier,
        icon,
        text,
        selected = model is RecordingState.Paused2 || model is RecordingState.Recording,
        enabled = Build.VERSION.SDK_INT > 28,
        onClick = controller::onRecordButtonClicked
    )
}
