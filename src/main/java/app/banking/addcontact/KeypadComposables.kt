/*
 * Draws an on-screen numeric keypad with Jetpack Compose and holds no state of its own. NumPad
 * lays out four rows of three keys: digits 1 to 9, then a decimal point, 0 and a backspace key.
 * Every DigitKey hands its own label string to the single onNumPadKeyClicked callback, so the
 * caller builds and owns the entered text. Backspace taps and long presses go to two separate
 * callbacks, and any callback left out falls back to a do-nothing singleton.
 */
package app.banking.addcontact

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.BackspaceIcon

/**
 * Uses combinedClickable, which needs the ExperimentalFoundationApi opt-in, so one key can send a
 * tap and a long press to different handlers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BackspaceKey(
    onClick: () -> Unit = NoOpAction,
    onLongClick: () -> Unit = NoOpSecondaryAction
) {
    // Clip comes before the click modifier so the ripple stays inside the circle, and padding
    // comes after it so the padded area still takes touches; 64dp of content plus 8dp of padding
    // on each side makes the key 80dp tall.
    Column(
        modifier = Modifier
            .clip(CircleShape)
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick
            )
            .padding(8.dp)
            .height(64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = BackspaceIcon,
            contentDescription = null
        )
    }
}

@Composable
fun DigitKey(
    modifier: Modifier = Modifier,
    key: String,
    enabled: Boolean = true,
    onClick: (key: String) -> Unit = NoOpStringAction
) {
    // Uses the same chain as the backspace key, so both kinds of key are 80dp tall, and the
    // caller's modifier wraps it from outside. Pressing the "7" key calls onClick("7"); with
    // enabled set to false, taps are ignored.
    Column(
        modifier = modifier
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = { onClick(key) })
            .padding(8.dp)
            .height(64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = key,
            fontSize = 26.sp,
            fontWeight = FontWeight.W400,
        )
    }
}

@Composable
fun NumPad(
    modifier: Modifier = Modifier,
    onNumPadKeyClicked: (key: String) -> Unit,
    onBackspaceClick: () -> Unit = NoOpThirdAction,
    onBackspaceLongClick: () -> Unit = NoOpFourthAction
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceAround gives the three keys equal gaps between them, with half a gap at each edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            DigitKey(key = "1", onClick = onNumPadKeyClicked)
            DigitKey(key = "2", onClick = onNumPadKeyClicked)
            DigitKey(key = "3", onClick = onNumPadKeyClicked)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            DigitKey(key = "4", onClick = onNumPadKeyClicked)
            DigitKey(key = "5", onClick = onNumPadKeyClicked)
            DigitKey(key = "6", onClick = onNumPadKeyClicked)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            DigitKey(key = "7", onClick = onNumPadKeyClicked)
            DigitKey(key = "8", onClick = onNumPadKeyClicked)
            DigitKey(key = "9", onClick = onNumPadKeyClicked)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // The decimal point reaches the caller through the same callback as the digits, as the
            // string ".".
            DigitKey(key = ".", enabled = true, onClick = onNumPadKeyClicked)
            DigitKey(key = "0", onClick = onNumPadKeyClicked)
            BackspaceKey(onClick = onBackspaceClick, onLongClick = onBackspaceLongClick)
        }
    }
}
