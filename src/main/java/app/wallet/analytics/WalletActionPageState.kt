/*
 * Holds the selected category tab and a back stack of categories, starting with Empty.IdleState
 * and an empty stack.
 */
package app.wallet.analytics

import app.ephone.wallet.core.domain.models.WalletAction
import optional.Empty
import optional.Optional

data class WalletActionPageState(
    val currentCategoryTab: Optional<WalletAction.Category> = Empty.IdleState,
    val backStack: List<WalletAction.Category> = emptyList(),
)
