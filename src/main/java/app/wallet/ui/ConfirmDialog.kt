/*
 * Renders a rounded confirmation card with a close button, a bold title, scrollable body text and
 * one error-colored confirm button labeled with the localized unlink string. It holds no state of
 * its own: the caller owns isLoading and both callbacks. The close icon calls onCancelled and the
 * confirm button calls onConfirmed. While isLoading is true, the button shows a progress indicator
 * in place of its label and keeps the same onClick.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.LoadingIndicator as ProgressIndicator
import localization.localizeComposable

object ConfirmDialog {
    @Composable
    fun Show(
        title: String,
        content: String,
        isLoading: Boolean,
        onCancelled: () -> Unit,
        onConfirmed: () -> Unit
    ) {
        // clip comes before background, so the fill is cut to the 16dp rounded corners. padding
        // comes after background, so it insets the children without shrinking the filled area.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.background)
                .padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(4.dp))
            // A full-width Box with CenterEnd alignment pins the close icon to the end edge, which
            // is the right side in left-to-right layouts, while the title below stays centered.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                IconButton(onClick = onCancelled, content = { Icon(Icons.Filled.Close, null) })
            }
            Text(title, fontSize = 21.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            // verticalScroll lets the body scroll when its text is taller than the height the card
            // is given.
            Text(
                content,
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            // Together with the 16dp spacer above, this gives 32dp of space above the divider line
            // and 16dp below it, before the button row.
            Divider(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // fillMaxWidth(0.7f) makes the button 70% of the row's width, and the row's Center
                // arrangement centers it. RoundedCornerShape(50) is a percentage, so the ends are
                // fully rounded. The error background marks the action as destructive.
                Button(
                    onClick = onConfirmed,
                    modifier = Modifier.fillMaxWidth(0.7f),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.error)
                ) {
                    // The indicator and the label both use onError, so either one contrasts with
                    // the error-colored button.
                    if (isLoading)
                        ProgressIndicator(color = MaterialTheme.colors.onError)
                    else
                        Text(localizeComposable("app.wallet.unlink"), color = MaterialTheme.colors.onError)
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
