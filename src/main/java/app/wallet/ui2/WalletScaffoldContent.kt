/*
 * Fills the body with a lazy column of the filtered wallet actions, inset by the given padding
 * values.
 */
package app.wallet.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import wallet.WalletActionActions

@Composable
fun WalletScaffoldContent(
    state: WalletActionCategoryPageModel,
    viewModel: WalletActionActions,
    padding: PaddingValues
) {
    LazyColumn(
        modifier = Modifier.padding(padding)
    ) {
        WalletActionsListBuilder(state, viewModel)
    }
}
