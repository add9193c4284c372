/*
 * Composable parts of a package purchase screen built around gifting. BackHandlerEffect registers
 * one activity back callback for as long as it stays in composition, and turns that callback on
 * and off with its enabled flag. GiftRecipientSection shows a switch between the two GiftMode
 * states. In gift mode it adds a phone number field whose edits and contact picking go back to the
 * caller through the model's callbacks. BuyPackageForSection shows a fixed recipient card and
 * clears the recipient by dispatching an event to the store it fetches from Koin.
 */
package activity.backhandler

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents
import app.balance.ui.renderAvatar as Avatar
import app.image.widget.ImageSource
import localization.LocalLocalizer
import org.koin.core.context.GlobalContext

@Composable
fun BackHandlerEffect(enabled: Boolean, onBackPressed: () -> Unit) {
    // The cast requires the composition to be hosted in a ComponentActivity; any other context
    // throws ClassCastException here.
    val context = LocalContext.current as ComponentActivity
    val dispatcher = context.onBackPressedDispatcher
    // The last composition's onBackPressed runs, so a press acts on the state it last captured.
    val currentOnBackPressed = rememberUpdatedState(onBackPressed)
    // Created once per composition, so the same object is both added and later removed. It starts
    // with the first composition's enabled value, and the effect below keeps that value in sync.
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBackPressed.value()
            }
        }
    }
    // Re-runs whenever enabled changes and copies the new value into the callback, so the
    // dispatcher skips this callback while it is false.
    DisposableEffect(enabled) {
        backCallback.isEnabled = enabled
        DisableBackCallback(backCallback)
    }
    // Keyed on the activity. The callback is added with the activity as lifecycle owner, so it
    // only gets presses while that lifecycle is at least started. It is removed when this leaves
    // composition or the activity changes.
    DisposableEffect(context) {
        dispatcher.addCallback(context, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

@Composable
fun GiftRecipientSection(model: GiftMode) {
    // True exactly for ForGift, because GiftMode has only these two subtypes.
    val onGiftMode = model !is GiftMode.ForMySelf
    // A locked gift keeps its recipient but renders nothing, so the user can neither switch
    // gifting off nor edit the number.
    if (model is GiftMode.ForGift && model.locked) {
        // Hide the section if the gift is locked
        return
    }
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The switch never holds its own state. A toggle asks the model to move to the other
            // subtype, and checked follows only the GiftMode passed in on the next composition.
            Switch(
                checked = onGiftMode,
                onCheckedChange = { isOn ->
                    when (model) {
                        is GiftMode.ForGift -> model.onUnsetGiftMode()
                        is GiftMode.ForMySelf -> model.onSetGiftMode()
                    }
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                    checkedTrackColor = MaterialTheme.colors.secondary
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                LocalLocalizer.current.translate("app.tele.send_as_gift", emptyMap()),
                fontSize = 14.sp,
                modifier = Modifier.alpha(1f)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        if (model is GiftMode.ForGift) {
            // A known contact name turns into the field label and drives the leading avatar. With
            // a null name, the field shows neither a label nor an icon, only the placeholder.
            val labelText = model.contactName
            OutlinedTextField(
                value = model.phoneNumber,
                onValueChange = model.onPhoneNumberChanged,
                modifier = Modifier.fillMaxWidth(),
                label = if (labelText != null) {
                    { Text(labelText) }
                } else null,
                placeholder = {
                    Text(LocalLocalizer.current.translate("app.tele.phone_number", emptyMap()))
                },
                leadingIcon = if (labelText != null) {
                    {
                        // A missing URL gives a null image source, and Avatar also receives the
                        // contact name.
                        val imageLoader = model.profileImageURL?.let { url ->
                            ImageSource.UriImage(Uri.parse(url))
                        }
                        Avatar(name = labelText, imageSource = imageLoader)
                    }
                } else null,
                trailingIcon = {
                    IconButton(onClick = model.onChooseFromContact) {
                        Icon(Icons.Filled.Person, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                maxLines = 1,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = MaterialTheme.colors.surface
                )
            )
        }
    }
}

@Composable
fun BuyPackageForSection(buyPackageFor: Recipient, enabled: Boolean) {
    // Looked up from the global Koin container on every composition rather than passed in as a
    // parameter.
    val operator = GlobalContext.get().get<TelePackagesStore>()

    // For example, an OtherRecipient with enabled true shows nothing, and any recipient that is
    // not OtherRecipient never shows the card.
    val open = buyPackageFor is Recipient.OtherRecipient && !enabled
    if (!open) return

    // The open check above already proved the type, so this cast cannot fail.
    val recipient = buyPackageFor as Recipient.OtherRecipient
    Column(modifier = Modifier.padding(16.dp, 8.dp)) {
        Text(
            LocalLocalizer.current.translate("app.tele.sending_for", emptyMap()),
            fontSize = 14.sp,
            modifier = Modifier.alpha(ContentAlpha.medium)
        )
        Spacer(modifier = Modifier.height(8.dp))
        val shape = RoundedCornerShape(16.dp)
        Row(
            modifier = Modifier
                .shadow(2.dp, shape)
                .clip(shape)
                .background(MaterialTheme.colors.surface)
                .padding(16.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val imageSource = recipient.profileImageURL?.let { url ->
                ImageSource.UriImage(Uri.parse(url))
            }
            // Falls back to the number when no contact name exists, so the avatar and the title
            // always have text.
            Avatar(name = recipient.contactName ?: recipient.number, imageSource = imageSource)
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(recipient.contactName ?: recipient.number)
                Spacer(modifier = Modifier.height(4.dp))
                // The number appears as a second line only when a name took the title; otherwise
                // it would be shown twice.
                if (recipient.contactName != null) {
                    Text(recipient.number, modifier = Modifier.alpha(ContentAlpha.medium))
                }
            }
            // Clearing dispatches NoRecipient. Once the caller passes that new recipient back in,
            // open becomes false and the section hides itself.
            IconButton(onClick = {
                operator.dispatch(TelePackagesStoreEvents.BuyPackageForChanged(Recipient.NoRecipient))
            }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
