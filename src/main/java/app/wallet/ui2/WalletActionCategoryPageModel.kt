/*
 * Immutable state for the category page. The page uses its config for theming and its action store
 * state to decide on the input dialog, and passes the whole model to header and content.
 */
package app.wallet.ui2

import walletaction.WalletActionState
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletConfig
import app.wallet.result.WalletError
import app.ui.common.StateListener

data class WalletActionCategoryPageModel(
    val title: String,
    val items: List<WalletAction>,
    val config: WalletConfig?,
    val account: WalletAccount?,
    val actionStoreState: WalletActionState,
    val failure: WalletError?,
    val successful: Boolean,
) : StateListener
