/*
 * Builds a numeric passcode keypad with Jetpack Compose. PasscodePad lays out four rows of three
 * keys. The digit keys 1 to 9 and 0 are each given their digit string and one shared callback. The
 * bottom row also holds a fingerprint button and a backspace-icon button. The side buttons are
 * separate composables that keep their own click and visibility handling, and PasscodePad only
 * forwards the callbacks and the enabled flag to them.
 */
package app.ui.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.widgets.FingerprintIcons.FingerprintIcon
import app.ui.widgets.ClickableLabel.renderLabel

/**
 * Shows a backspace icon in a circular tap target 64dp tall. A short tap calls onFirst and a long
 * press calls onSecond, and both default to no-ops. Clipping before combinedClickable keeps the
 * press ripple inside the circle.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LoadingIndicator(
    onFirst: () -> Unit = {},
    onSecond: () -> Unit = {}
) {
    Column(
        modifier = Modifier.clip(CircleShape)
            .combinedClickable(onLongClick = onSecond, onClick = onFirst)
            .padding(8.dp)
            .height(64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so it carries no accessibility label.
        Icon(Icons.Filled.Backspace, contentDescription = null)
    }
}

/**
 * Uses the same 64dp circular slot as the backspace-icon widget. When disabled, it is drawn fully
 * transparent but still takes its space, so the bottom row's layout does not shift. IconButton's
 * enabled flag also blocks taps in that state.
 */
@Composable
fun BiometricButton(
    enabled: Boolean,
    onLaunchBiometricPressed: () -> Unit
) {
    Column(
        modifier = Modifier.clip(CircleShape)
            .padding(8.dp)
            .height(64.dp)
            .alpha(if (enabled) 1.0f else 0.0f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(onLaunchBiometricPressed, enabled = enabled) { FingerprintIcon() }
    }
}

/**
 * The modifier applies only to the outer column. Each row fills the width, and SpaceBetween places
 * three keys at the left edge, centre and right edge.
 */
@Composable
fun PasscodePad(
    modifier: Modifier = Modifier,
    onPasscodePadKeyClicked: (String) -> Unit,
    onFirst: () -> Unit = {},
    onSecond: () -> Unit = {},
    enabled: Boolean,
    onLaunchBiometricPressed: () -> Unit,
) {
    Column(modifier) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            renderLabel(Modifier, "1", onPasscodePadKeyClicked)
            renderLabel(Modifier, "2", onPasscodePadKeyClicked)
            renderLabel(Modifier, "3", onPasscodePadKeyClicked)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            renderLabel(Modifier, "4", onPasscodePadKeyClicked)
            renderLabel(Modifier, "5", onPasscodePadKeyClicked)
            renderLabel(Modifier, "6", onPasscodePadKeyClicked)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            renderLabel(Modifier, "7", onPasscodePadKeyClicked)
            renderLabel(Modifier, "8", onPasscodePadKeyClicked)
            renderLabel(Modifier, "9", onPasscodePadKeyClicked)
        }
        // Places 0 between the biometric button and the backspace-icon widget, which receives
        // onFirst and onSecond unchanged.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            BiometricButton(enabled = enabled,
                onLaunchBiometricPressed = onLaunchBiometricPressed)
            renderLabel(Modifier, "0", onPasscodePadKeyClicked)
            LoadingIndicator(onFirst, onSecond)
        }
    }
}
