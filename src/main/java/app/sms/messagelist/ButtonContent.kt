/*
 * Draws a button's row contents: an optional composable slot followed by a text label.
 */
package app.sms.messagelist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ButtonContent(
    private val content: (@Composable () -> Unit)?,
    private val text: String
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Without a slot, only the text is drawn and no spacer is added. With one, a 12 dp gap
        // separates the slot from the label.
        if (content != null) {
            content()
            Spacer(Modifier.width(12.dp))
        }
        Text(text)
    }
}
