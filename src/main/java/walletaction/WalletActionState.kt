/*
 * Immutable state for the wallet action store. It holds success and running flags, the optional
 * account and category tab in use, categories grouped under string keys, the last failure, and the
 * optional input dialog. Every field has a default, so WalletActionState() starts empty.
 */
package walletaction

import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletAction
import optional.Empty
import optional.Optional
import app.wallet.result.WalletError
import redux.State

data class WalletActionState(
    val successful: Boolean = false,
    val actionRunning: Boolean = false,
    val currentAccountInUse: Optional<WalletAccount> = Empty,
    val currentCategoryTab: Optional<WalletAction.Category> = Empty,
    val actions: Map<String, List<WalletAction.Category>> = emptyMap(),
    val actionFailure: WalletError? = null,
    val inputDialogState: Optional<UssdInputState> = Empty
) : State
