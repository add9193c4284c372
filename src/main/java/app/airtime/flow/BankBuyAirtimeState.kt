package app.airtime.flow

import app.bank.ussd.BankError
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankConfig
import optional.Empty
import optional.Optional
import redux.State

/**
 * The defaults are the store's starting state: nothing loaded, no purchase running, no failures.
 * The amount is kept as raw text. Self and others keep separate numbers and failures, so switching
 * between them keeps both.
 */
data class BankBuyAirtimeState(
    val config: Optional<BankConfig> = Empty,
    val account: Optional<BankAccount> = Empty,
    val isBuying: Boolean = false,
    val inPhoneSelectionMode: Boolean = false,
    val page: BuyAirtimeRecipient = BuyAirtimeRecipient.FOR_SELF,
    val amount: String = "",
    val selectedAirtimeConfig: Optional<BankAirtimeRecharge> = Empty,
    val selfPhoneNumber: String = "",
    val otherPhoneNumber: String = "",
    val selfSendFailure: BankError? = null,
    val otherSendFailure: BankError? = null
) : State
