/*
 * Builds a number pad from circular keys. NumPad stacks four rows of three keys: digits 1 to 9 in
 * reading order, then ".", "0" and backspace. Every character key is a NumPadKey that hands its
 * own label string to the single onNumPadKeyClicked callback, so the caller gets "." and the
 * digits the same way and assembles the text itself. Backspace has its own tap and long-press
 * callbacks, and both do nothing by default.
 */
package app.wallet.send

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.CircleShape
import icons.BackspaceIcon

/**
 * The circle clip comes before clickable, so the ripple stays inside the circle. Padding sits
 * between clickable and size, so each key takes 8 + 64 + 8 = 80dp and the whole 80dp responds to
 * touch. When enabled is false, taps are ignored.
 */
@Composable
public fun NumPadKey(modifier: Modifier = Modifier, key: String, enabled: Boolean = true, onClick: (String) -> Unit = {}) {
    Column(
        modifier.clip(CircleShape)
            .clickable(enabled = enabled) { onClick(key) }
            .padding(8.dp)
            .size(64.dp),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        Text(key, fontSize = 26.sp, fontWeight = FontWeight.Normal)
    }
}

/**
 * combinedClickable is experimental in Compose Foundation, so it needs this opt-in. It tells a
 * short tap from a long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun BackspaceKey(onClick: () -> Unit = {}, onLongClick: () -> Unit = {}) {
    Column(
        Modifier.clip(CircleShape)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(8.dp)
            .size(64.dp),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        Icon(BackspaceIcon, null)
    }
}

@Composable
public fun NumPad(modifier: Modifier = Modifier, onNumPadKeyClicked: (String) -> Unit, onBackspaceClick: () -> Unit = {}, onBackspaceLongClick: () -> Unit = {}) {
    Column(modifier, Arrangement.Top, Alignment.CenterHorizontally) {
        // All keys are the same width, so SpaceAround spacing keeps the keys lined up in columns
        // across the rows.
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceAround, Alignment.Top) {
            NumPadKey(Modifier, "1", onClick = onNumPadKeyClicked)
            NumPadKey(Modifier, "2", onClick = onNumPadKeyClicked)
            NumPadKey(Modifier, "3", onClick = onNumPadKeyClicked)
        }
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceAround, Alignment.Top) {
            NumPadKey(Modifier, "4", onClick = onNumPadKeyClicked)
            NumPadKey(Modifier, "5", onClick = onNumPadKeyClicked)
            NumPadKey(Modifier, "6", onClick = onNumPadKeyClicked)
        }
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceAround, Alignment.Top) {
            NumPadKey(Modifier, "7", onClick = onNumPadKeyClicked)
            NumPadKey(Modifier, "8", onClick = onNumPadKeyClicked)
            NumPadKey(Modifier, "9", onClick = onNumPadKeyClicked)
        }
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceAround, Alignment.Top) {
            // Nothing here stops "." from being pressed twice; the callback has to handle repeats.
            NumPadKey(Modifier, ".", true, onNumPadKeyClicked)
            NumPadKey(Modifier, "0", onClick = onNumPadKeyClicked)
            // Backspace uses the same 80dp footprint, so it lines up with 3, 6 and 9.
            BackspaceKey(onBackspaceClick, onBackspaceLongClick)
        }
    }
}
