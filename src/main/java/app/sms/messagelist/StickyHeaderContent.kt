/*
 * Sticky list header that shows a group's title, the pair's first value, as a centred rounded
 * label.
 */
package app.sms.messagelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class StickyHeaderContent(
    private val group: Pair<String, List<SmsMessageItemViewModel>>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        ) {
            // Modifier order matters here. clip comes first, so the 80 percent alpha surface
            // background is drawn inside the circle shape. The 8 dp horizontal padding is applied
            // inside that background, keeping the text off its edge. heightIn(80.dp) sets only a
            // minimum, so the label is at least 80 dp tall but may grow.
            Text(
                text = group.first,
                modifier = Modifier
                    .clip(CircleShape)
                    .heightIn(80.dp)
                    .align(Alignment.Center)
                    .background(MaterialTheme.colors.surface.copy(alpha = 0.8f))
                    .padding(horizontal = 8.dp),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center
            )
        }
    }
}
