/*
 * Redux state of the send-money flow, held by SendMoneyStore.
 */
package sendmoney.flow2

import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import optional.Empty
import optional.Optional
import redux.State
import app.wallet.analytics.WalletPage
import app.wallet.result.WalletError
import app.wallet.result.WalletSendMoneyResult

/**
 * Defaults: no config, nothing in progress, no failure, blank reason and account number,
 * SELECT_WALLET_PAGE, an Empty result and a text amount of "0".
 */
data class WalletSendMoneyState(
    val walletConfig: WalletConfig? = null,
    val isSending: Boolean = false,
    val isRequestingRecipientInfo: Boolean = false,
    val failure: WalletError? = null,
    val sendMoneyConfig: WalletSendMoneyConfig? = null,
    val reason: String = "",
    val accountNumber: String = "",
    val page: WalletPage = WalletPage.SELECT_WALLET_PAGE,
    val result: Optional<WalletSendMoneyResult> = Empty,
    val amount: String = "0",
    val isContactSelectionMode: Boolean = false,
) : State
