/*
 * Renders a full-width sticky header for a lazy list on the primaryVariant background. A
 * right-aligned down-arrow button calls onAction, and a centered title sits below it.
 */
package app.sms.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.StickyHeader(
    title: String,
    onAction: () -> Unit
) {
    // The children stack from the top and are centered horizontally, so the title is centered
    // while the Box below spans the full width.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.primaryVariant)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A small top gap of 4dp sits above the action button. The larger 32dp gap at the bottom
        // separates the title from the list content.
        Spacer(Modifier.height(4.dp))
        // The Box fills the width so that CenterEnd can push the icon button to the right edge.
        // Without it, the button would be centered by the Column.
        Box(contentAlignment = Alignment.CenterEnd, modifier = Modifier.fillMaxWidth(1f)) {
            IconButton(
                onClick = onAction
            ) {
                Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
            }
        }
        // The title uses a fixed 21sp medium-weight font rather than a theme typography style.
        Text(
            text = title,
            fontSize = 21.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(32.dp))
    }
}
