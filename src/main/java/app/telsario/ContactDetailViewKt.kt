/*
 * Draws one dialer-pad search result for a stored contact as a tappable row with a draggable
 * avatar, the name and one number (matched characters in bold), and a call button. All data comes
 * from a DialerPadContactMatchUIModel, and user actions leave only through the
 * ContactMatchListener callbacks, so the row keeps no state.
 */
package app.telsario

import androidx.compose.material.MaterialTheme
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.ui.renderAvatar
import dragdrop.contacts.ContentShape
import dragdrop.contacts.DragData
import dragdrop.contacts.DragInfo
import app.ephone.tutorial.Draggable
import app.ui.util.StringUtil.contentAlpha
import androidx.compose.ui.text.font.FontWeight
import app.image.widget.ImageSource

@Composable
fun showContactDetail(
  model: DialerPadContactMatchUIModel,
  controller: ContactMatchListener,
) {
  // The clickable is applied before padding, so the padded margin is part of the touch area that
  // opens the contact by its id.
  Row(
    modifier = Modifier
      .clickable { controller.onContactClick2(model.id) }
      .padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The same value sizes both the drawn avatar and the image request built from the profile URI.
    val avatarSize = 42f
    Draggable(
      info = DragInfo(
        ContentShape.Circle,
        DragData.Contactable(
          // The first stored number is the one carried by the drag.
          phoneNumber = model.phoneNumbers.firstOrNull() ?: "",
          contactId = model.id,
          name = model.name,
          profileURL = model.profileURI,
        ),
      ),
    ) { _ ->
      renderAvatar(
        size = avatarSize,
        name = model.name,
        imageSource = model.profileURI?.let { ImageSource.UriImage(Uri.parse(it), avatarSize) },
      )
    }

    Spacer(Modifier.width(16.dp))

    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
    ) {
      // With no name ranges, the name is drawn as plain 15sp text without the bold highlight
      // style.
      if (model.nameMatchRanges.isNotEmpty()) {
        HighlightText(
          text = model.name,
          ranges = model.nameMatchRanges,
          highlightStyle = SpanStyle(color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.Bold),
          fontSize = 15.sp,
        )
      } else {
        Text(text = model.name, fontSize = 15.sp)
      }
      // When a number matched, that number is shown instead of the first stored one. A null
      // phoneMatchRange becomes an empty list, so the number is drawn with no bold part.
      if (model.matchedPhone != null) {
        HighlightText(
          text = model.matchedPhone,
          ranges = model.phoneMatchRange?.let { listOf(it) } ?: emptyList(),
          highlightStyle = SpanStyle(color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.Bold),
          fontSize = 13.sp,
          color = MaterialTheme.colors.onSurface.copy(alpha = contentAlpha()),
        )
      } else {
        // A contact with no numbers gets no second line at all.
        model.phoneNumbers.firstOrNull()?.let {
          Text(
            text = it,
            color = MaterialTheme.colors.onSurface.copy(alpha = contentAlpha()),
            fontSize = 13.sp,
          )
        }
      }
    }

    Spacer(Modifier.width(8.dp))
    // This calls the first stored number, not matchedPhone, even when another number matched. With
    // no numbers, an empty string reaches onPhoneNumberClick2.
    IconButton(onClick = { controller.onPhoneNumberClick2(model.phoneNumbers.firstOrNull() ?: "") }) {
      Icon(Icons.Default.Call, contentDescription = null)
    }
  }
}
