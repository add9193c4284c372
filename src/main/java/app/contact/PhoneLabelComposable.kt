/*
 * Shows the phone label, translated by the current localizer with no substitution arguments.
 */
package app.contact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

@Composable
fun PhoneLabelComposable() {
    Text(
        text = LocalLocalizer.current.translate("app.contact.phone", emptyMap()),
    )
}
