/*
 * Renders a centered, padded line of text that reports how many of the given contacts have a
 * non-blank name.
 */
package app.contact.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import contact.ContactListItemViewModel

@Composable
fun ContactCountHeader(contacts: List<ContactListItemViewModel>) {
    Text(
        text = "${contacts.count { it.name.isNotBlank() }} contacts with phone numbers",
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 32.dp),
        textAlign = TextAlign.Center
    )
}
