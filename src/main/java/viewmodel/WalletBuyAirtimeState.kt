/*
 * Immutable state of the buy-airtime screen, used as the State type of the airtime store.
 */
package viewmodel

import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.domain.models.WalletConfig
import optional.Empty
import optional.Optional
import app.wallet.result.WalletError
import redux.State

/**
 * Every field has a default, so a no-argument constructor call gives the initial state. Phone
 * numbers and send failures are kept separately for the self and others pages. Switching pages
 * therefore keeps each page's input and errors.
 */
data class WalletBuyAirtimeState(
    val successful: Boolean = false,
    val config: Optional<WalletConfig> = Empty,
    val account: Optional<WalletAccount> = Empty,
    val isBuying: Boolean = false,
    val inPhoneSelectionMode: Boolean = false,
    val walletBuyAirtimePage: AirtimeRecipient = AirtimeRecipient.FOR_SELF,
    val amount: String = "",
    val selectedAirtimeConfig: Optional<WalletAirtimeRecharge> = Empty,
    val selfPhoneNumber: String = "",
    val otherPhoneNumber: String = "",
    val selfSendFailure: WalletError? = null,
    val othersSendFailure: WalletError? = null
) : State
