/*
 * Draws one entry of the wallet action list. The entry is the action at the given index, shown as
 * a primary-coloured row whose click reports that action, followed by spacing.
 */
package app.wallet.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.wallet.core.domain.models.WalletAction
import wallet.WalletActionActions
import app.wallet.ui.ActionRow

@Composable
fun LazyItemScope.WalletActionItemsContent(
    actions: List<WalletAction>,
    state: WalletActionCategoryPageModel,
    viewModel: WalletActionActions,
    index: Int
) {
    // The index comes from the lazy list's items call, which uses this same filtered list for its
    // count.
    val action = actions[index]
    ActionRow(
        action,
        MaterialTheme.colors.primary,
        WalletActionClickHandler(state, viewModel, action)
    )
    // The spacer follows every row, including the last, which leaves a 16 dp gap under each one.
    Spacer(Modifier.height(16.dp))
}
