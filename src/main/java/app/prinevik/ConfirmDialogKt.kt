/*
 * Draws a rounded confirmation card: a close icon at the top end, a title, a scrollable centred
 * message, a divider and one pill-shaped confirm button. The caller owns all state. It passes
 * isLoading and gets user actions back through onCancelled (the close icon) and onConfirmed (the
 * button). Nothing is stored here apart from the message's scroll position.
 */
package app.prinevik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun showConfirmDialog(
    title: String,
    content: String,
    isLoading: Boolean,
    onCancelled: () -> Unit,
    onConfirmed: () -> Unit,
    confirmText: String = "Delete"
) {
    // Remembered across recompositions, so the message keeps its scroll offset when isLoading or
    // other inputs change.
    val scrollState = rememberScrollState()
    // Read once so the surface, primary and onPrimary colours below all come from the same theme.
    val colors = MaterialTheme.colors
    // Clip comes before background so the surface fill takes the rounded corners; the 4dp padding
    // comes after, so it sits inside the filled area.
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colors.surface)
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(4.dp))
        // Close button in the top end corner
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The close icon is the only cancel path drawn in this card, and it calls onCancelled
            // directly.
            IconButton(onClick = onCancelled) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Text(
            text = title,
            fontSize = 21.sp,
            fontWeight = FontWeight.W500
        )
        Spacer(Modifier.height(8.dp))
        // Only the message scrolls, so the title and button stay put. Padding follows
        // verticalScroll, so the 16dp side inset scrolls with the text.
        Text(
            text = content,
            modifier = Modifier.verticalScroll(scrollState).padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        // The spacer above plus this divider's vertical padding give 32dp of space above the line
        // (16 + 16) and 16dp below it before the button.
        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The fixed 96x42dp size keeps the button the same size when its label is swapped for
            // the loading indicator; RoundedCornerShape(50) is 50 percent of the height, which
            // makes a pill.
            Button(
                onClick = onConfirmed,
                modifier = Modifier.size(width = 96.dp, height = 42.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = colors.primary)
            ) {
                // While loading, the indicator replaces the label and uses onPrimary so it
                // contrasts with the primary-coloured button.
                if (isLoading) {
                    LoadingIndicator(color = colors.onPrimary)
                } else {
                    Text(text = confirmText, color = colors.onPrimary)
                }
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}
