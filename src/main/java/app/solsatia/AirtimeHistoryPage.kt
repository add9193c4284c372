/*
 * Draws the full-screen airtime history page. A header row holds a back button and a bold title.
 * Below it, HistoryContent fills the width and shows the list state from the page model. The page
 * keeps no state of its own, and every user action goes to the controller.
 */
package app.solsatia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.common.Spacers

@Composable
fun AirtimeHistoryPage(model: AirtimeHistoryPageModel, controller: AirtimeHistoryScreenController) {

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The controller handles back navigation. The page only forwards the tap.
            IconButton(onClick = { controller.onBack() }) {
                BackIconLambda()
            }
            Spacers.spacerWidth8()
            Text(text = "Airtime History", fontSize = 21.sp, fontWeight = FontWeight.Bold)
        }
        // The same controller is passed down, so list reloads and history item callbacks reach it
        // through its AirtimeHistoryController side.
        HistoryContent(
            modifier = Modifier.fillMaxWidth(),
            model = model.airtimeHistoryListViewModel,
            controller = controller
        )
    }
}
