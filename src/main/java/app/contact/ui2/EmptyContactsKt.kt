/*
 * Shows the empty state of the contact list: a faint contacts icon, a translated message and a
 * button that calls onAddContact. All three are centred vertically and horizontally within the
 * space the screen gives.
 */
package app.contact.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Contacts
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.ui.LocalLocalizer

@Composable
fun EmptyContacts(onAddContact: () -> Unit) {
    // The localizer is read from the composition, so the message follows whichever localizer the
    // surrounding screen provides.
    val localizer = LocalLocalizer.current
    // The scroll keeps the centred content reachable when the screen is shorter than the icon,
    // text and button together; the screen-height minimum still centres it when it fits.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
    // heightIn comes after verticalScroll, so the minimum applies to the scrolled content, whose
    // height would otherwise be unbounded; Arrangement.Center then has spare height to centre
    // within.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).heightIn(min = maxHeight),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An alpha of 0.1 turns the 96dp icon into a faint backdrop.
        Icon(
            imageVector = Icons.Outlined.Contacts,
            contentDescription = "Contacts",
            modifier = Modifier.size(96.dp).alpha(0.1f)
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // The message text is looked up under the key app.contact.no_contacts.
        Text(localizer.translate("app.contact.no_contacts"))
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // The button's content lambda is taken from AddContactButtonHolder.addButton, while clicks
        // go directly to onAddContact.
        Button(
            onClick = onAddContact,
            content = AddContactButtonHolder.addButton
        )
    }
    }
}
