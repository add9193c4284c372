/*
 * Holds the page's state: the optional wallet config, the send-money flow state and the optional
 * child account.
 */
package app.wallet.send

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ui.common.StateListener
import sendmoney.flow2.SendMoneyState

data class SendMoneyPageModel(
    val config: WalletConfig?,
    val status: SendMoneyState,
    val account: ChildWalletAccount?
) : StateListener
