/*
 * Builds phone-icon call buttons in 60 dp circles. Two of them wrap CallButton, where the action
 * fires only after a drag to the edge. OutlinedActionButton uses a standard Material Button that
 * fires on a tap. CallButton reads only the background of the colors it is given, so in those two
 * the icon colour comes from the Icon's own tint.
 */
package ui.call.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import com.jalvelio.ephone.R
import ui.theme.CallButtonBackground

/**
 * Drag-to-act call button on CallButtonBackground, with a black or white icon picked for contrast.
 */
@Composable
fun ActionIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Icon tint contrasting with the button background
    var contentColor =  remember {
        // Black icon when the background's relative luminance is above 0.5, otherwise white. It is
        // remembered, so it is worked out once per composition entry.
        mutableStateOf(if (ColorUtils.calculateLuminance(CallButtonBackground.toArgb()) > 0.5) Color.Black else Color.White)
    }

    Box(modifier = modifier) {
    // With size 60, release must come once the touch circle reaches at least 156 dp. That needs
    // about 219 pointer units of drag.
    CallButton(
            size = 60f,
            buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = CallButtonBackground,
                contentColor = contentColor.value
            ),
            onAction = onClick,
            buttonContent = {
                Icon(
                    painter = painterResource(R.drawable.ic_phone_),
                    contentDescription = "Localized description",
                    tint = contentColor.value,
                )
            }
    )
    }
}

/**
 * Tap-to-act variant. The Material Button calls onClick on a normal click, with no drag or pulse.
 */
@Composable
fun OutlinedActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {

    Button(
            onClick = onClick,
            modifier = modifier.size(60.dp),
            elevation = ButtonDefaults.elevation(2.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary
            )
    ) {
        // The tint is fixed white, so it overrides the onPrimary content colour set above.
        Icon(
            painter = painterResource(R.drawable.ic_phone_),
            contentDescription = "Localized description",
            tint = Color.White,
        )
    }
}

/**
 * Same drag-to-act CallButton as ActionIconButton, but on the theme's primary colour with a fixed
 * white icon.
 */
@Composable
fun PlainActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {

        Box(modifier = modifier) {
        CallButton(
                size = 60f,
                buttonColors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = MaterialTheme.colors.onPrimary
                ),
                onAction = onClick,
                buttonContent = {
                    Icon(
                        painter = painterResource(R.drawable.ic_phone_),
                        contentDescription = "Localized description",
                        tint = Color.White,
                    )
                }
        )
        }
}
