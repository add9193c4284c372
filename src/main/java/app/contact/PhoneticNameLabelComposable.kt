/*
 * Shows the phonetic name heading text, translated through the current localizer with no
 * arguments.
 */
package app.contact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

@Composable
fun PhoneticNameLabelComposable() {
    Text(
        text = LocalLocalizer.current.translate("app.contact.phonetic.name", emptyMap()),
    )
}
