package app.contact.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import contact.ContactSocialMediaLinkViewModel

/**
 * The contact's social media links, one row each (name, else type, over the url). A tap on the row
 * hands the url to onOpenAppStore; a tap on the url itself hands it to onCopyToClipboard.
 */
@Composable
fun ContactLinksSection(
    socialMediaLinks: List<ContactSocialMediaLinkViewModel>,
    onOpenAppStore: (url: String) -> Unit,
    onCopyToClipboard: (url: String) -> Unit,
) {
    Column {
        socialMediaLinks.forEach { link ->
            Column(modifier = Modifier.clickable { onOpenAppStore(link.url) }.padding(vertical = 8.dp)) {
                Text(text = link.name ?: link.type)
                Text(text = link.url, modifier = Modifier.clickable { onCopyToClipboard(link.url) })
            }
        }
    }
}
