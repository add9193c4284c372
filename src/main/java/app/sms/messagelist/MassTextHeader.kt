/*
 * Lazy-list item that draws a centred, localized mass-text caption. Whether it appears depends
 * only on the recipient list it was built with.
 */
package app.sms.messagelist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.localizeComposable
import androidx.compose.ui.draw.alpha
import helpers.textAlpha

class MassTextHeader(
    private val recipients: List<String>
) {

        @Composable
        operator fun invoke(lazyItemScope: LazyItemScope) {
            // Only shown when the message goes to more than one recipient
            if (recipients.size > 1) {
                // With zero or one recipient nothing is emitted, so the item takes no space. With
                // two or more, the caption spans the full width with 12 dp above and below, uses
                // 14 sp text and is faded by textAlpha().
                Text(
                    text = localizeComposable("app.sms.mass_text", null),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .alpha(textAlpha()),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
