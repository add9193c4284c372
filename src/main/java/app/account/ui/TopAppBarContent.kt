/*
 * Lays out a top bar row with a back button, an empty title that fills the middle and a fixed
 * trailing spacer.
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
import app.account.ui.AccountComposables.backIcon as backIconLambda

@Composable
fun RowScope.TopAppBarContent(onBackClick: () -> Unit) {
    // The icon comes from AccountComposables.backIcon, imported under an alias.
    IconButton(
        onClick = onBackClick,
        content = backIconLambda
    )

    // weight(1f) makes the empty title take all width left after the button and spacer.
    Text(
        modifier = Modifier.weight(1f),
        text = "",
        color = MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )

    // The fixed 54 dp trailing space sits opposite the back button, so the title area is not flush
    // with the right edge.
    Spacer(Modifier.width(54.dp))
}
