/*
 * Draws an outlined, surface-coloured chip for one ComposeDestination with a remove icon at the
 * end. A ContactDestination gets a small avatar in front and the contact's display name as its
 * label. A PhoneDestination shows its raw phone number. Any other destination gets no label, only
 * the spacer and the icon. The whole chip uses one onClick handler, and the icon has no handler of
 * its own.
 */
package app.home2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.RemoveCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.defaultsms.store.pelviVio.ComposeDestination.ContactDestination
import app.ephone.defaultsms.store.pelviVio.ComposeDestination.PhoneDestination

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DestinationChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    composeDestinationItem: ComposeDestination,
) {
    // The same surface colour is used for both the enabled and the disabled background, so the
    // chip looks the same either way. contentColorFor picks the matching text colour.
    val backgroundColor = MaterialTheme.colors.surface
    Chip(
        modifier = modifier,
        onClick = onClick,
        border = BorderStroke(1.dp, MaterialTheme.colors.onSurface),
        colors = ChipDefaults.chipColors(
            backgroundColor = backgroundColor,
            contentColor = contentColorFor(backgroundColor),
            disabledBackgroundColor = backgroundColor,
        ),
        leadingIcon = {
            if (composeDestinationItem is ContactDestination) {
                // The contact is turned into the list model only to get its avatar data.
                // isSelected is false, so the chip avatar never shows the selection label.
                val contact = composeDestinationItem.contact.toContact(
                    isSelected = false,
                )
                // The 24f size shrinks the list's 52f avatar down to chip height.
                ContactAvatar(
                    photo = contact.profileImage,
                    modifier = Modifier
                        .padding(0.dp),
                    size = 24f,
                    name = contact.name,
                    selected = contact.isSelected
                )
            }
        },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Contact chips use a smaller 12sp font and no vertical padding. Phone chips keep the
            // default font size and add 4dp of vertical padding.
            when (composeDestinationItem) {
                is ContactDestination -> {
                    Text(
                        text = composeDestinationItem.contact.displayName(),
                        modifier = Modifier.padding(top = 0.dp),
                        fontSize = 12.sp
                    )
                }
                is PhoneDestination -> {
                    Text(
                        text = composeDestinationItem.phoneNumber,
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                }
                else -> {}
            }
            Spacer(Modifier.width(4.dp))
            // contentDescription is null, so accessibility services skip the icon. Removal has to
            // be handled through the chip's onClick, and the icon is drawn at medium alpha.
            Icon(
                imageVector = Icons.Rounded.RemoveCircle,
                contentDescription = null,
                modifier = Modifier
                    .alpha(ContentAlpha.medium)
                    .padding(0.dp)
                    .size(16.dp),
                tint = MaterialTheme.colors.onBackground
            )
        }
    }
}
