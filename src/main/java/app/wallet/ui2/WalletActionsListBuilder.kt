/*
 * Adds the page's visible wallet actions to a lazy list, one item per action, after dropping
 * entries with nothing to show.
 */
package app.wallet.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.ephone.wallet.core.domain.models.WalletAction
import wallet.WalletActionActions

fun LazyListScope.WalletActionsListBuilder(
    state: WalletActionCategoryPageModel,
    viewModel: WalletActionActions
) {
    val allActions = state.items
    // This drops categories that have no children or a blank name, and actions with a blank name.
    // Any other subtype is kept.
    val actions = allActions.filter { it: WalletAction ->
        !(if (it is WalletAction.Category) {
            it.children.isEmpty() || it.name.isBlank()
        } else {
            it is WalletAction.Action && it.name.isBlank()
        })
    }

    // Every item gets a null content type, and the filtered list gives both the item count and
    // each item's action.
    items(actions.size, contentType = LazyItemKeyMapper(actions, ItemKeyNone)) {
        WalletActionItemsContent(actions, state, viewModel, it)
    }
}
