/*
 * Draws a full-width header box in the theme's background colour, with the localized title inset
 * by 16dp.
 */
package app.packagelist

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localize

class StickyHeaderContent(private val title : String ) {
    @Composable
    operator fun invoke() {
        // Background comes before padding, so the colour also fills the 16dp inset around the
        // text, not only the text area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
                .padding(16.dp)
        ) {
            Text(
                text = localize(title)
            )
        }
    }
}
