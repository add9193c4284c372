package app.contact.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.localizeComposable

/**
 * The contact detail page's top bar: back on the left; star, edit and block on the right. The star
 * is filled while the contact is starred, and the block icon is tinted with the error colour while
 * the contact is blocked.
 */
@Composable
fun ContactTopBar(
    isStarred: Boolean,
    isBlocked: Boolean,
    onBack: () -> Unit,
    onToggleStarred: () -> Unit,
    onEdit: () -> Unit,
    onToggleBlock: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = onToggleStarred) {
            Icon(
                if (isStarred) Icons.Filled.Star else Icons.Outlined.StarOutline,
                contentDescription = if (isStarred) "Starred" else "Not starred",
            )
        }
        IconButton(onClick = onEdit) { Icon(Icons.Filled.Edit, contentDescription = "Edit") }
        IconButton(onClick = onToggleBlock) {
            Icon(
                Icons.Filled.Block,
                contentDescription = localizeComposable(key = if (isBlocked) "app.sms.unblock" else "app.sms.block"),
                tint = if (isBlocked) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
            )
        }
    }
}
