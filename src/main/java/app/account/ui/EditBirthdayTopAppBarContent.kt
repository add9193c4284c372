/*
 * Lays out the top bar row with a back button on the left, an empty centered title that takes the
 * remaining width, and a fixed spacer on the right.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * Top app bar content with a back button.
 */
@Composable
fun RowScope.EditBirthdayTopAppBarContent(
    onBackPressed: () -> Unit,
) {
    IconButton(onBackPressed) {
        // A null content description leaves the icon without a label for accessibility services.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
    }
    // weight(1F) makes this text fill the space between the button and the spacer, so it only
    // looks centered while the spacer roughly matches the button's width.
    Text(
        "", Modifier.weight(1F),
        MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
    // Balance out the content.
    Spacer(Modifier.size(54.dp))
}
