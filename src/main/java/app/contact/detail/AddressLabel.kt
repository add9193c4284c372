package app.contact.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.modifier.applyStyle
import app.ui.theme.iconStyle

/**
 * Address icon of an address row's open button, a square of iconSize per side, as EmailLabel.
 */
@Composable
fun AddressLabel(
    iconSize: Dp,
) {
    Icon(
        imageVector = Icons.Filled.Place,
        contentDescription = "Address",
        modifier = Modifier
            .size(iconSize)
            .applyStyle(iconStyle()),
    )
}
