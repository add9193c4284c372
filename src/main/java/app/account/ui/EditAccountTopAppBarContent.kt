package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The content of the top app bar for the account editing screen.
 *
 * This composable function shows a back button, an empty centered title that takes
 * the remaining width and a 54 dp spacer.
 *
 * @param onBackClick A lambda function to be called when the back button is clicked.
 */
@Composable
fun RowScope.EditAccountTopAppBarContent(
    onBackClick: () -> Unit
) {
    IconButton(
        onClick = onBackClick,
        content = AccountScreenComposables.backIcon
    )

    // Takes all width left between the back button and the spacer, so the centered text sits near
    // the middle of the bar.
    Text(
        modifier = Modifier.weight(1f),
        text = "",
        color = MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )

    // Balances the back button on the left; without it the weighted title would shift toward the
    // end.
    Spacer(Modifier.width(54.dp))
}
