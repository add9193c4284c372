/*
 * Draws a full-width top bar with a back button and the category title on the themed background.
 * Pressing the button calls the handler's goBack directly.
 */
package app.ui.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import lanmetec.BankActionHandler
import app.ui.compose.ThemeLocals

@Composable
fun HeaderContent(viewModel: BankActionHandler, state: BankActionCategoryPageModel) {
    // Background comes before padding, so the 8 dp inset is filled with the theme colour as well.
    val modifier = Modifier
        .fillMaxWidth(1.0F)
        .background(ThemeLocals.current.background())
        .padding(8.dp)
    // The button, spacer and title are centred vertically so that the title lines up with the
    // icon.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(viewModel::goBack) {
            // A null content description leaves the icon without a spoken label for accessibility
            // services.
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        Spacer(Modifier
            .width(8.dp))
        Text(state.title, Modifier, textAlign = TextAlign.Center)
    }
}
