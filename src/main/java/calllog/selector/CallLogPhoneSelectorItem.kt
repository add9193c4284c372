package calllog.selector

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.balance.ui.renderAvatar
import app.calllog4.CallLogComposables.CallLogRow
import app.calllog4.CallLogComposables.PhoneNumberLabel
import app.image.widget.ImageSource
import app.ui.compose.ThemeColors
import app.ui.compose.ThemeLocals

@Composable
fun ItemView(model: CallLogPhoneSelectorItemViewModel) {
    // The image request and the drawn avatar both use this 52dp size.
    val avatarSize = 52.dp
    // One value sets both the horizontal row padding and the gap after the avatar.
    val spacing = 16.dp
    val colors: ThemeColors = ThemeLocals.LocalColors.current
    val containerColor = colors.itemBackground
    // Background and clickable come before padding, so the click area and background also cover
    // the padded edges.
    Row(
        modifier = Modifier
            .background(containerColor, RectangleShape)
            .clickable(
                onClick = model.onClick
            )
            .padding(horizontal = spacing, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a contact name the avatar falls back to the phone number
        val avatarText = model.contactName ?: model.phoneNumber
        // A null profileURI gives a null image source, leaving avatarText as the avatar's only
        // content.
        val imageSource = model.profileURI?.let { ImageSource.UriImage(uri = Uri.parse(it), maxSize = avatarSize.value) }
        renderAvatar(imageSource = imageSource, size = avatarSize.value, name = avatarText)
        Spacer(modifier = Modifier.width(spacing))
        // weight(1f) gives the text column whatever width remains after the avatar and its gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            content = {
                PhoneNumberLabel(
                    contactName = model.contactName,
                    phoneNumberSearchMatch = model.phoneMatch,
                    phoneNumber = model.phoneNumber,
                    nameSearchMatch = model.contactNameMatch
                )
                CallLogRow(
                    type = model.type,
                    dateTime = model.dateTime,
                    phoneNumberMatch = model.contactName != null,
                    phoneNumber = model.phoneNumber,
                    phoneNumberSearchMatch = model.phoneMatch
                )
            }
        )
    }
}
