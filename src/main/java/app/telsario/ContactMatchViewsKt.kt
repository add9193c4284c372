/*
 * Draws one dialer-pad search result taken from the call log. showContactMatch reads a
 * DialerPadCallLogMatchUIModel, builds the row and sends taps to CallLogListener. showNameMatch
 * draws the title line, and showPhoneMatch draws the call-type, number and date line beneath it.
 * Whether contactName is null decides the layout: with a name, the title is the name and the
 * number sits in the second line; without one, the number becomes the title and is left out below.
 */
package app.telsario

import androidx.compose.material.MaterialTheme
import android.net.Uri
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.ui.renderAvatar
import app.calllog.model.CallLogType
import app.ui.badge.TypeBadge as CallTypeLabel
import app.ui.util.StringUtil.contentAlpha
import androidx.compose.ui.draw.alpha
import dragdrop.contacts.ContentShape
import dragdrop.contacts.DragData
import dragdrop.contacts.DragInfo
import app.ephone.tutorial.Draggable
import app.image.widget.ImageSource
import androidx.compose.ui.text.font.FontWeight

/**
 * Call type, the highlighted number (only for contacts) and the call date.
 */
@Composable
fun showPhoneMatch(
  callType: CallLogType,
  dateTime: String,
  isContact: Boolean,
  phoneNumber: String,
  phoneMatchRange: TextRange,
) {
  // The whole line, type label included, is dimmed by contentAlpha on the Row instead of through a
  // text colour.
  Row(
    modifier = Modifier.alpha(contentAlpha()),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    CallTypeLabel(type = callType)
    Spacer(Modifier.width(4.dp))

    // The caller passes false when there is no contact name, because showNameMatch then already
    // shows this number as the title.
    if (isContact) {
      HighlightText(
        text = phoneNumber,
        modifier = Modifier.padding(horizontal = 4.dp),
        ranges = listOf(phoneMatchRange),
        highlightStyle = SpanStyle(color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.Bold),
        fontSize = 13.sp,
        maxLines = 1,
      )
    }

    Text(
      text = dateTime,
      modifier = Modifier.padding(horizontal = 4.dp),
      fontSize = 13.sp,
      maxLines = 1,
    )
  }
}

@Composable
fun showNameMatch(
  name: String?,
  nameMatchRanges: List<TextRange>,
  phoneMatchRange: TextRange,
  matchedPhone: String,
) {
  // A null name puts the matched number in the title slot with the phone range highlighted.
  // Otherwise the name ranges apply and phoneMatchRange is unused here.
  if (name == null) {
    HighlightText(
      text = matchedPhone,
      ranges = listOf(phoneMatchRange),
      highlightStyle = SpanStyle(color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.Bold),
      fontSize = 15.sp,
    )
  } else {
    HighlightText(
      text = name,
      ranges = nameMatchRanges,
      highlightStyle = SpanStyle(color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.Bold),
      fontSize = 15.sp,
    )
  }
}

@Composable
fun showContactMatch(model: DialerPadCallLogMatchUIModel, controller: CallLogListener) {
  val avatarSize = 42f
  // The row click passes model.id, while the drag carries model.contactId. The avatar falls back
  // to the phone number as its name when contactName is null.
  Row(
    modifier = Modifier
      .clickable { controller.onContactClick(model.id) }
      .padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Avatar — draggable, carrying the contact's drag data.
    Draggable(
      info = DragInfo(
        ContentShape.Circle,
        DragData.Contactable(
          phoneNumber = model.phoneNumber.orEmpty(),
          contactId = model.contactId,
          name = model.contactName,
          profileURL = model.profileURI,
        ),
      ),
    ) { _ ->
      renderAvatar(
        size = avatarSize,
        name = model.contactName ?: model.phoneNumber.orEmpty(),
        imageSource = model.profileURI?.let {
          ImageSource.UriImage(Uri.parse(it), avatarSize)
        },
      )
    }
    Spacer(Modifier.width(16.dp))

    // Name + number with match highlighting
    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
      // A null phoneMatchRange becomes TextRange.Zero, a collapsed range at offset 0, and a null
      // phoneNumber becomes an empty string, so neither helper receives nulls. Example:
      // contactName null and phoneNumber 5551234 gives the title 5551234 and a second line holding
      // only the call type and date.
      showNameMatch(model.contactName, model.nameMatchRanges, model.phoneMatchRange ?: TextRange.Zero, model.phoneNumber.orEmpty())
      showPhoneMatch(
        model.type,
        model.dateTime,
        model.contactName != null,
        model.phoneNumber.orEmpty(),
        model.phoneMatchRange ?: TextRange.Zero,
      )
    }

    Spacer(Modifier.width(8.dp))
    // Calls the entry's own number. A null number is sent as an empty string.
    IconButton(onClick = { controller.onPhoneNumberClick(model.phoneNumber.orEmpty()) }) {
      Icon(Icons.Default.Call, contentDescription = null)
    }
  }
}
