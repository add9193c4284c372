package app.contact.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.state.localizedString

/**
 * Label of the share menu's first item: the contact goes out as a vCard file.
 */
@Composable
internal fun shareAsFileMenuItem() {
    Text(localizedString("app.contact.share_as_file"))
}

/**
 * Label of the share menu's second item: the contact goes out as plain text.
 */
@Composable
internal fun shareAsTextMenuItem() {
    Text(localizedString("app.contact.share_as_text"))
}
