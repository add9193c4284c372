/*
 * Draws one 64dp row: an empty square on the left, the key pad text field filling the middle, and
 * a round tap target on the right that fades in once there is input. The panel keeps no state of
 * its own beyond the fade; keyPadState comes in and edits go back out through
 * onKeyPadStateChanged.
 */
package app.dialer2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.keypad.KeyPadState
import app.ephone.keypad.KeyPadField
import app.icons.trailingKeyIcon

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KeyPadPanel(
    keyPadState: KeyPadState,
    onKeyPadStateChanged: (KeyPadState) -> Unit,
    onCall: () -> Unit = {},
    onLongCall: () -> Unit = {},
) {
    // The input drives both the field's font size and the trailing button's fade.
    val text = keyPadState.input

    // One key row high: the pad's column lays the keys out below it.
    Row(
        modifier = Modifier.fillMaxWidth().height(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This matches the 64dp trailing box, so the weighted field stays centred in the row.
        Spacer(Modifier.size(64.dp))

        Box(
            Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // 392 is integer-divided by the length, then clamped to 21..36. An empty input counts
            // as length 1, which avoids division by zero. For example, 10 characters gives 39,
            // shown at 36sp; 14 gives 28sp; 20 gives 19, shown at 21sp.
            KeyPadField(
                modifier = Modifier.fillMaxSize(),
                keyPadState = keyPadState,
                textSize = (392 / text.length.coerceAtLeast(1))
                    .coerceIn(21..36)
                    .sp,
                onKeyPadStateChanged = onKeyPadStateChanged
            )
        }

        // Hidden while there is no text
        val alpha by animateFloatAsState(if (text.isEmpty()) 0f else 1f)

        // The padding comes after combinedClickable, so it insets only the icon and the whole 64dp
        // circle still takes taps. A long press goes to onLongCall and a tap goes to onCall.
        Box(
            modifier = Modifier
                .alpha(alpha)
                .size(64.dp)
                .clip(CircleShape)
                .combinedClickable(
                    onLongClick = onLongCall,
                    onClick = onCall
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon is centred explicitly, which overrides the box's TopStart alignment. A null
            // contentDescription leaves it unlabelled for accessibility.
            Icon(
                imageVector = trailingKeyIcon(),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
