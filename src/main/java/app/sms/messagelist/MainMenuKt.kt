/*
 * Draws a rounded, shadowed menu card that switches between a compact row and an expanded column.
 * The expanded flag lives only inside this function. The row shows mainMenuContent plus a more
 * button when extra content exists. The column shows that content plus a close button that
 * collapses it again.
 */
package app.sms.messagelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.animation.animateContentSize

@Composable
fun MainMenu(
    mainMenuContent: @Composable RowScope.() -> Unit,
    content: (@Composable ColumnScope.() -> Unit)?
) {
    // The Int overload is a percentage, so the corners are 16 percent of the card's smaller side,
    // not a fixed dp size.
    val shape = RoundedCornerShape(16)
    // Kept with remember, so it survives recomposition but starts collapsed again whenever the
    // menu leaves and re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    // Shadow and background share one shape so both follow the rounded corners, and
    // animateContentSize animates the size change between row and column.
    Box(
        modifier = Modifier
            .shadow(1.dp, shape)
            .background(MaterialTheme.colors.surface, shape)
            .animateContentSize()
    ) {
        if (!expanded) {
            // Collapsed: the main row, plus a button revealing the extra content when there is any.
            Row(verticalAlignment = Alignment.CenterVertically) {
                mainMenuContent()
                // Without extra content no more button appears, so the menu can never expand.
                if (content != null) {
                    IconButton(onClick = { expanded = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            }
        } else {
            // When expanded, the column replaces mainMenuContent instead of showing beside it.
            Column {
                if (content != null) {
                    content()
                }
                IconButton(onClick = { expanded = false }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}
