/*
 * Holds composable label lambdas for the parts of a contact's name, each showing a Text with the
 * translated string for its own key.
 */
package app.contact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object ContactNames {
    /**
     * Each lambda reads LocalLocalizer.current only when it runs inside a composition, passing no
     * arguments, so the label follows whichever localizer is current there.
     */
    val name: @Composable () -> Unit = { Text(LocalLocalizer.current.translate("app.contact.name", emptyList())) }
    val namePrefix: @Composable () -> Unit =
        { Text(LocalLocalizer.current.translate("app.contact.name.prefix", emptyList())) }
    val firstName: @Composable () -> Unit =
        { Text(LocalLocalizer.current.translate("app.contact.first.name", emptyList())) }
    val middleName: @Composable () -> Unit =
        { Text(LocalLocalizer.current.translate("app.contact.middle.name", emptyList())) }
    val lastName: @Composable () -> Unit =
        { Text(LocalLocalizer.current.translate("app.contact.last.name", emptyList())) }
    val nameSuffix: @Composable () -> Unit =
        { Text(LocalLocalizer.current.translate("app.contact.name.suffix", emptyList())) }
}
