/*
 * Draws the call-me-back dialog as a centered rounded card: avatar, sender name, translated
 * description, two text buttons, a divider and a pill-shaped call button. Every button only calls
 * the callback it was given, and dismissal goes through the modal's onDismiss, so the caller owns
 * all resulting state changes. Where no contact is attached, the sender number stands in for the
 * name.
 */
package app.renmelix.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.ModalDialog
import app.theme.secondaryTextAlpha
import app.balance.ui.renderAvatar as Avatar
import app.image.widget.ImageSource
import app.ui.LocalLocalizer
import app.renmelix.CallMeBackMessage

@Composable
fun CallMeBackContent(
  callMeBackMessage: CallMeBackMessage,
  onTransferBalance: () -> Unit,
  onSendPackage: () -> Unit,
  onCall: () -> Unit,
  onDismiss: () -> Unit,
) {
  ModalDialog(onDismiss = onDismiss) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colors.surface)
        .padding(vertical = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(modifier = Modifier.height(16.dp))

      // Avatar — 72
      val contactName = callMeBackMessage.contact?.contactName ?: callMeBackMessage.fromNumber
      // imageSource stays null unless a contact with a profile URL is present; the URL string is
      // parsed into a Uri for the image widget.
      val imageSource = callMeBackMessage.contact?.profileImageURL?.let {
        ImageSource.UriImage(Uri.parse(it))
      }
      // Size is a plain Float rather than dp; the avatar receives the same resolved name as the
      // title below it.
      Avatar(
        size = 72f,
        name = contactName,
        imageSource = imageSource,
      )

      Spacer(modifier = Modifier.height(16.dp))

      // Contact name
      Text(
        text = callMeBackMessage.contact?.contactName ?: callMeBackMessage.fromNumber,
        fontSize = 21.sp,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
        textAlign = TextAlign.Center,
      )

      Spacer(modifier = Modifier.height(8.dp))

      // Descriptive text, centered
      val localizer = LocalLocalizer.current
      // The resolved name is passed under the "from" argument, so the sentence names either the
      // contact or the raw number; alpha dims it as secondary text before horizontal padding is
      // applied.
      Text(
        text = localizer.translate("app.tele.call_me_back_received", mapOf("from" to contactName)),
        modifier = Modifier.alpha(secondaryTextAlpha()).padding(horizontal = 16.dp),
        textAlign = TextAlign.Center,
      )

      Spacer(modifier = Modifier.height(24.dp))

      // Action buttons
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
      ) {
        TextButton(onClick = onTransferBalance) {
          CallMeBackButtons.TransferBalanceButtonText.Content()
        }
        TextButton(onClick = onSendPackage) {
          CallMeBackButtons.SendPackageButtonText.Content()
        }
      }

      Spacer(modifier = Modifier.height(8.dp))
      Divider()

      // Call button
      Spacer(modifier = Modifier.height(16.dp))
      // RoundedCornerShape(50) is a percentage, which rounds the ends fully into a pill; zero
      // default elevation keeps the button flat against the card.
      Button(
        onClick = onCall,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
      ) {
        CallMeBackButtons.CallButtonText.Content()
      }
    }
  }
}
