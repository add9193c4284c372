package app.call.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One row of the call list: the leading slot, the title over an optional subtitle, the trailing slot at the
 * end. A row that is not active (a held call) is drawn dimmed.
 */
@Composable
fun CallRowView(
    title: String,
    subtitle: String?,
    leading: @Composable () -> Unit,
    trailing: @Composable RowScope.() -> Unit,
    isActive: Boolean,
) {
    settingsItemContent(
        icon = leading,
        title = title,
        subtitle = { subtitle?.let { Text(it, fontSize = 14.sp) } },
        content = trailing,
        modifier = Modifier.alpha(if (isActive) 1f else 0.6f),
    )
}

/**
 * A row with an icon, a title over a composable subtitle, and the trailing content at the end.
 */
@Composable
fun settingsItemContent(
    icon: @Composable () -> Unit,
    title: String,
    subtitle: @Composable () -> Unit,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = MaterialTheme.colors.onPrimary, fontSize = 16.sp)
            subtitle()
        }
        content()
    }
}

/**
 * The line between two calls of the list.
 */
@Composable
fun DividerLine() = Divider(color = MaterialTheme.colors.onPrimary.copy(alpha = 0.1f))
