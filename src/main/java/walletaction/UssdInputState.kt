/*
 * Pairs one wallet action with a list of USSD input nodes. WalletActionState holds it optionally
 * as its dialog state.
 */
package walletaction

import app.ephone.core.models.nodes.UssdInputNode
import app.ephone.wallet.core.domain.models.WalletAction

data class UssdInputState(
    val inputNodes: List<UssdInputNode>,
    val walletAction: WalletAction.Action
)
