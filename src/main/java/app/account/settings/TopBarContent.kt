/*
 * Fills the account screen's top bar row with a back button wired to the controller, an empty
 * centered title, a fixed 54dp spacer and a trailing icon. The trailing icon sets the passed
 * visibility flag to true through a callback remembered per state object. AccountDetailContent
 * passes its logout flag here.
 */
package app.account.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.TopBarContent(
    visibleState: MutableState<Boolean>,
    controller: AccountDetailController,
) {
    IconButton(onClick = BackRequestedRef(controller)) {
        AccountActionComposables.backIcon()
    }

    // Weight 1f makes the empty title take all remaining width, which pushes the spacer and
    // trailing icon to the end.
    Text(
        text = "",
        modifier = Modifier.weight(1f),
        color = MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
    Spacer(Modifier.width(54.dp))

    val onDeleteClick = remember(visibleState) { ShowDeleteDialogAction(visibleState) }
    IconButton(onClick = onDeleteClick) {
        AccountActionComposables.logoutIcon()
    }
}
