/*
 * Fills the select button with the localized "app.select" label and a trailing arrow icon, both
 * styled from the card's action label style.
 */
package app.packagelist

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localize
import app.ui.style.ColorResolver
import app.ui.style.StyledText

class SelectButtonContent(
    private val model: PackageItemViewModel
) {
    @Composable
    operator fun invoke() {
        StyledText(
            text = localize("app.select"),
            style = model.actionModel.labelStyle,
        )

        Spacer(Modifier.width(2.dp))

        // The arrow takes the label style's colour when one is set, so it matches the text;
        // otherwise it falls back to the current content colour at the current content alpha.
        Icon(
            imageVector = Icons.Filled.ArrowForward,
            contentDescription = null,
            tint = model.actionModel.labelStyle.color?.let { ColorResolver.resolve(it) }
                ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
        )
    }
}
