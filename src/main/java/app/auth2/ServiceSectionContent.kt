/*
 * Draws a drawer entry's label, padded by 6dp. It overlays a tick at the bottom-end corner when
 * the entry is the signed-in state's active account.
 */
package app.auth2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ServiceSectionContent(
    section: DrawerAccountUiModel,
    state: AccountPageState.SignedIn
) {
    // BottomEnd alignment places the tick over the label's lower right corner.
    Box(contentAlignment = Alignment.BottomEnd) {
        Box(modifier = Modifier.padding(6.dp)) {
            AccountLabel(
                entry = section,
                textTopPadding = 32f
            )
        }

        // Marks the entry that belongs to the currently active account
        if (section.id == state.activeAccount.id) {
            TickMarkIcon()
        }
    }

}
