/*
 * Shows the phonetic first name label, translated through the localizer provided to the current
 * composition.
 */
package app.contact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

@Composable
fun PhoneticFirstNameLabelComposable() {
    Text(
        text = LocalLocalizer.current.translate("app.contact.phonetic.first.name", emptyMap()),
    )
}
