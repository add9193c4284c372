/*
 * Draws the filled Email icon at a size of contactTextSize, with the shared icon style applied
 * after sizing; its content description is the fixed English "Email", not a localized string.
 */
package app.contact.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.modifier.applyStyle
import app.ui.theme.iconStyle

@Composable
fun EmailLabel(
    contactTextSize: Dp,
) {
    Icon(
        imageVector = Icons.Filled.Email,
        contentDescription = "Email",
        modifier = Modifier
            .size(contactTextSize)
            .applyStyle(iconStyle()),
    )
}
