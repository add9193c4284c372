/*
 * Draws the small microphone icon in the call banner, choosing a muted or unmuted icon from the
 * call store state and tinting it with the theme's onSurface color.
 */
package app.home.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState

@Composable
fun CallStoreIndicatorContent(callState: CallStoreState) {
    // This is true only when the state is InCall and its audio state reports muted. Every other
    // state, including no call at all, shows the plain Mic icon.
    val muted = callState is CallStoreState.InCall && callState.callAudioState.isMuted
    // A null contentDescription makes accessibility services treat the icon as decorative.
    Icon(
        imageVector = if (muted) Icons.Filled.MicOff else Icons.Filled.Mic,
        contentDescription = null,
        modifier = Modifier.height(18.dp),
        tint = MaterialTheme.colors.onSurface
    )
}
