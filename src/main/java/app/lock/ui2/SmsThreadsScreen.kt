/*
 * Draws thread avatars in Compose. ProfileAvatar renders one participant through renderAvatar
 * inside a Draggable whose DragInfo carries that participant's address, contact id, name and image
 * URI as a circular contact payload. ProfileAvatarStack chooses the layout: a group gets one
 * themed placeholder avatar, while other threads get one to four ProfileAvatars placed in a 52 dp
 * box and shrunk as the count grows. Wherever a name is missing, the address is used as the avatar
 * label.
 */
package app.lock.ui2

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.balance.ui.renderAvatar
import app.ephone.tutorial.Draggable
import app.image.widget.ImageSource
import dragdrop.contacts.ContentShape
import dragdrop.contacts.DragData
import dragdrop.contacts.DragInfo
import profile.ProfileImage

@Composable
fun ProfileAvatar(
  size: Dp = 52.dp,
  model: SmsThreadProfileViewModel,
) {
  Draggable(
    info = DragInfo(
      contentShape = ContentShape.Circle,
      dragData = DragData.Contactable(
        phoneNumber = model.address,
        contactId = model.contactId,
        name = model.name,
        profileURL = model.profileImageURL.let {
          // The call is let, not ?.let, so a null image still reaches this when and falls to else.
          // Only a Uri image supplies the drag payload's URL; a Url image also yields null here,
          // though it is still drawn below.
          when (it) {
            is ProfileImage.Uri -> it.uri
            else -> null
          }
        },
      )
    )
  ) { _ ->
    renderAvatar(
      name = model.name ?: model.address,
      size = size.value,

      imageSource = model.profileImageURL?.let {
        // Uri images are parsed and capped at the avatar size, while Url images carry no size
        // limit; with no image at all, renderAvatar receives null.
        when (it) {
          is ProfileImage.Uri -> ImageSource.UriImage(
            uri = Uri.parse(it.uri),
            maxSize = size.value,
          )
          is ProfileImage.Url -> ImageSource.UrlImage(
            url = it.url
          )
        }
      },
    )
  }
}

@Composable
fun ProfileAvatarStack(
  profiles: List<SmsThreadProfileViewModel>,
  isGroup: Boolean,
) {
  // A group avatar shows no photo: its label is every display name joined by commas, for example
  // "Ann, +15551234" when the second profile has no name.
  if (isGroup) {
    renderAvatar(
      name = profiles.joinToString(", ", transform = ProfileDisplayNameSelector),
      size = 52f,
      imageSource = null,
      content = EmptyStateSingletons.emptyStateContent,
      useThemeColor = true
    )
  } else {
    Box(modifier = Modifier.size(52.dp)) {
      when (profiles.size) {
        // Non-group threads need at least one profile, so an empty list throws instead of drawing
        // an empty box.
        0 -> throw Error("Illegal State Exception")
        1 -> ProfileAvatar(
          size = 52.dp,
          model = profiles[0],
        )

        // Two 30 dp avatars sit in opposite corners of the 52 dp box; since 30 + 30 = 60, they
        // overlap by an 8 dp square in the middle.
        2 -> {
          Box(modifier = Modifier.align(Alignment.TopStart)) {
            ProfileAvatar(
              size = 30.dp,
              model = profiles[0],
            )
          }

          Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            ProfileAvatar(
              size = 30.dp,
              model = profiles[1],
            )
          }
        }

        // With three profiles, the 27 dp top avatar and the two 25 dp bottom ones overlap
        // vertically, because 27 + 25 = 52 fills the box exactly.
        3 -> {
          Box(modifier = Modifier.align(Alignment.TopCenter)) {
            ProfileAvatar(
              size = 27.dp,
              model = profiles[0],
            )
          }

          Box(modifier = Modifier.align(Alignment.BottomStart)) {
            ProfileAvatar(
              size = 25.dp,
              model = profiles[1],
            )
          }

          Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            ProfileAvatar(
              size = 25.dp,
              model = profiles[2],
            )
          }
        }

        else -> {
          // Four or more profiles fill the four corners at 25 dp each, leaving a 2 dp gap (25 + 25
          // = 50 of 52); any profiles after the fourth are not drawn.
          Box(modifier = Modifier.align(Alignment.TopStart)) {
            ProfileAvatar(
              size = 25.dp,
              model = profiles[0],
            )
          }

          Box(modifier = Modifier.align(Alignment.TopEnd)) {
            ProfileAvatar(
              size = 25.dp,
              model = profiles[1],
            )
          }

          Box(modifier = Modifier.align(Alignment.BottomStart)) {
            ProfileAvatar(
              size = 25.dp,
              model = profiles[2],
            )
          }

          Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            ProfileAvatar(
              size = 25.dp,
              model = profiles[3],
            )
          }
        }
      }
    }
  }
}
