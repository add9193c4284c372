/*
 * Lays out the top bar row: a back button, an empty centred title that takes the leftover width,
 * and a fixed trailing spacer.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.EditProfilePictureTopAppBarContent(
    onBackPressed: () -> Unit
) {
    IconButton(onClick = onBackPressed, content = backButtonContent)
    Text(
        "",
        modifier = Modifier.weight(1.0f, true),
        color = MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
    // Reserves 54 dp at the row's end, opposite the back button, so the title sits between them.
    Spacer(Modifier.size(54.dp))
}
