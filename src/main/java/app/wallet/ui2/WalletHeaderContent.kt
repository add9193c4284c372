/*
 * Draws the page header as a full-width row on the theme background. The row holds a back button
 * that calls onBack, then the page title.
 */
package app.wallet.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import wallet.WalletActionActions

@Composable
fun WalletHeaderContent(
    viewModel: WalletActionActions,
    state: WalletActionCategoryPageModel
) {
    val modifier = Modifier
        .fillMaxWidth(1.0f)
        .background(MaterialTheme.colors.background)

    // The padding comes after the background modifier, so the background also fills the 8 dp
    // padding around the content.
    Row(
        modifier = modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = OnBackClickedRef(viewModel),
            content = backIconLambda
        )
        Spacer(
            modifier = Modifier.width(8.dp)
        )

        // The title only takes its own width, so centre alignment centres its lines within that
        // width, not within the row.
        Text(text = state.title, modifier = Modifier, textAlign = TextAlign.Center)
    }
}
