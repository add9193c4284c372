package app.home.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState

@Composable
fun CallStoreIndicatorContent(callState: CallStoreState) {
    // Any state other than InCall counts as unmuted, so the unmuted icon shows.
    val muted = callState is CallStoreState.InCall && callState.callAudioState.muted
    // A null contentDescription makes screen readers skip this icon.
    Icon(
        imageVector = if (muted) mutedIcon() else unmutedIcon(),
        contentDescription = null,
        modifier = Modifier.height(18.dp),
        tint = MaterialTheme.colors.onSurface
    )
}
