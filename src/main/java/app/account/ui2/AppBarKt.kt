/*
 * Builds a full-width bar that shows a back button, a title text and a trailing slot in that
 * order, centered vertically and packed toward the start.
 */
package app.account.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun AppBar(
    modifier: Modifier = Modifier,
    onBackPressed:() -> Unit,
    title:String = "",
    content:@Composable () -> Unit = EmptyTitleHolder.emptyTitleContent
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With enabled = false, BackButton only skips its surface background; onBackPressed is
        // still passed on as the IconButton click handler.
        BackButton(
            onBackPressed = onBackPressed,
            enabled = false
        )
        Text(
            text = title, fontSize = 18.sp,
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.W500
        )
        // When no content is given, this draws the 42dp box from EmptyTitleHolder after the title.
        content()
    }
}
