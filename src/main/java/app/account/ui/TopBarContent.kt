/*
 * Fills a top app bar row with a back button that calls onBackClick, an empty centered title that
 * takes the remaining width, and a fixed spacer.
 */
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

@Composable
fun RowScope.TopBarContent(onBackClick: () -> Unit) {
    IconButton(
        onClick = onBackClick,
        content = GenderScreenComposables.backIcon,
    )
    Text(
        text = "",
        modifier = Modifier.weight(1f),
        color = MaterialTheme.colors.onPrimary,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
    // The spacer takes fixed width at the right end, so the weighted title stops short of that
    // edge, as the back button's width does on the left.
    Spacer(Modifier.width(54.dp))
}
