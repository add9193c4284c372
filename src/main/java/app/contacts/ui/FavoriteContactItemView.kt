/*
 * Draws one favorite contact as a centered column with a circular avatar on top and the contact's
 * name below it. The avatar sits inside a CardContainer whose Card carries the contact's first
 * phone number, id, name and image URL, all read from FavoriteContactItemViewModel. Only the
 * avatar takes clicks. The caller's onClick is wrapped in a ClickCallback that is remembered
 * against onClick, so clickable gets the same instance on every recomposition until onClick
 * changes.
 */
package app.contacts.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ContactAvatar
import app.cards.Card
import app.cards.CardContent
import app.cards.CardType
import app.cards.ui.CardContainer

object FavoriteContactItemView {

    @JvmStatic
    @Composable
    fun FavoriteContactItem(
        modifier: Modifier = Modifier,
        model: FavoriteContactItemViewModel,
        onClick: () -> Unit
    ) {
        // The horizontal padding puts 24dp on each side of the whole item, avatar and name
        // included.
        Column(
            modifier = modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FavoriteContactItemView.ContactItemContent(
                model = model,
                onClick = onClick
            )
            // An 8dp gap separates the avatar from the name.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = model.name,
                color = MaterialTheme.colors.onSurface,
                fontSize = 14.sp
            )
        }
    }

    @Composable
    private fun ContactItemContent(model: FavoriteContactItemViewModel, onClick: () -> Unit) {
        // Only the first phone entry is used, and a contact with no phones gets an empty number
        // rather than null.
        val phoneNumber = model.phones.firstOrNull()?.number ?: ""
        // A null profileImage gives a null URL in the card content.
        val profileImageUrl = model.profileImage?.url
        // The card content lambda ignores its argument and only draws the avatar.
        CardContainer(
            Card(CardType.Contact, CardContent.Contact(phoneNumber, model.id, model.name, profileImageUrl))
        ) { _ ->
            val stableOnClick = remember(onClick) { ClickCallback(onClick) }
            // The clip comes before clickable, so the click indication is drawn inside the 48dp
            // circle.
            ContactAvatar(
                Modifier.clip(CircleShape).clickable(onClick = stableOnClick),
                48.dp,
                model.profileImage,
                model.name,
                false
            )
        }
    }
}
