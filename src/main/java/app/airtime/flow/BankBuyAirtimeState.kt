package app.airtime.flow

import app.bank.ussd.BankError
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankConfig
import optional.Empty
import optional.Optional
import redux.State

/**
 * The bank airtime page. Amount and numbers are held as entered text; each side keeps its own
 * failure, so a self failure stays visible while buying for others.
 */
data class BankBuyAirtimeState(
    val config: Optional<BankConfig> = Empty,
    val account: Optional<BankAccount> = Empty,
    val selectedAirtimeConfig: Optional<BankAirtimeRecharge> = Empty,
    val page: BuyAirtimeRecipient = BuyAirtimeRecipient.FOR_SELF,
    val amount: String = "",
    val selfPhoneNumber: String = "",
    val otherPhoneNumber: String = "",
    val selfSendFailure: BankError? = null,
    val otherSendFailure: BankError? = null,
    val isBuying: Boolean = false,
    val inPhoneSelectionMode: Boolean = false,
) : State
