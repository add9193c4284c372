/*
 * Shows the relationship label, translated by the current composition's localizer with an empty
 * argument map.
 */
package app.contact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

@Composable
fun RelationshipLabelComposable() {
    Text(
        text = LocalLocalizer.current.translate("app.contact.relationship", emptyMap()),
    )
}
