/*
 * Shows one string in a row, either as an editable text field or as selectable read-only text,
 * chosen by the editable flag. Edits go out through updateString; the row keeps no state of its
 * own, so the caller must pass the new value back in for the field to change. A shared no-op
 * callback is the default for read-only use.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object EditableTextRow {
    @Composable
    fun renderRow(
        value: String = "",
        editable: Boolean,
        updateString: (String) -> Unit = IgnoreStringAction.instance
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (editable) {
                // Longer values get a smaller font, kept between 21 and 28 sp
                val size = value.length.let { if (it < 1) 1 else it }.let { 392 / it }.coerceIn(21..28).sp
                Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.Center) {
                    AndroidTextField(
                        modifier = Modifier.fillMaxWidth(1.0F).height(64.dp),
                        value = value,
                        textColor = MaterialTheme.colors.onSurface,
                        labelEnabled = true,
                        readOnly = false,
                        inputType = 3,
                        singleLine = false,
                        fontSize = size,
                        overMax = 4,
                        updateString = updateString
                    )
                }
            } else {
                // The read-only branch uses a fixed 24 sp cut to one line, and lets the user
                // select the text.
                SelectionContainer(modifier = Modifier.weight(1.0f)) {
                    Text(value, fontSize = 24.sp, textAlign = TextAlign.Center, maxLines = 1)
                }
            }
        }
    }

    class IgnoreStringAction : (String) -> Unit {
        override fun invoke(p1: String) {}

        companion object {
            val instance = IgnoreStringAction()
        }
    }
}
