/*
 * Draws a rounded, background-filled confirmation card with a close button at the top right, a
 * bold title, centered scrollable body text, a divider and one centered confirm button in the
 * theme's error color. The caller owns all state: the close button calls onCancelled, the confirm
 * button calls onConfirmed, and isLoading only swaps the button's label for a loading indicator.
 */
package app.balance.ui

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
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.prinevik.LoadingIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import i18n.LocalLocalizer

@Composable
fun ConfirmDialog(
    title: String,
    content: String,
    isLoading: Boolean,
    onCancelled: () -> Unit,
    onConfirmed: () -> Unit
)
{
    // Clipping comes before the background so the fill takes the 16 dp rounded corners, and the
    // horizontal padding is applied inside that fill.
    var modifier = Modifier
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colors.background)
        .padding(horizontal = 4.dp)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(4.dp))
        // A full-width Box with CenterEnd alignment pushes the close button to the right edge
        // while the title below stays centered by the Column.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            IconButton(onClick = onCancelled, content = ConfirmDialogIcons.cancelIcon)
        }
        Text(title, fontSize = 21.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // Scroll comes before padding in the chain, so the 16 dp side inset belongs to the
        // scrolled content.
        Text(
            content,
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        Divider(Modifier.fillMaxWidth().padding(vertical = 16.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // The fixed 96 by 42 dp size keeps the button from resizing when the label switches to
            // the indicator, and RoundedCornerShape(50) gives it fully rounded ends.
            Button(
                onClick = onConfirmed,
                modifier = Modifier.size(96.dp, 42.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.error)
            ) {
                if(isLoading) {
                    LoadingIndicator(color = MaterialTheme.colors.onError)
                }
                else {
                    // The label comes from the current localizer's app.delete key with an empty
                    // argument map.
                    Text(
                        LocalLocalizer.current.translate("app.delete", emptyMap()),
                        color = MaterialTheme.colors.onError
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}
