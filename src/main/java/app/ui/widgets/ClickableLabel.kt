/*
 * Draws a key string as a tappable, centered label inside a circular clip, and reports each tap by
 * passing that same key to the callback. A shared do-nothing callback instance is the default, so
 * callers that only display the label need not supply one.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip

object ClickableLabel {
    @Composable
    fun renderLabel(
        modifier: Modifier = Modifier,
        key: String,
        onClick: (String) -> Unit = IgnoreKeyAction.instance
    ) {
        // Clip comes before clickable so the touch feedback is circular; padding comes after
        // clickable, so the 8 dp inset lies inside the tappable area.
        Column(
            modifier = modifier.clip(CircleShape)
                .clickable { onClick(key) }
                .padding(8.dp)
                .height(64.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = key,
                fontSize = 26.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }

    class IgnoreKeyAction : (String) -> Unit {
        override fun invoke(p1: String) {}

        companion object {
            val instance = IgnoreKeyAction()
        }
    }
}
