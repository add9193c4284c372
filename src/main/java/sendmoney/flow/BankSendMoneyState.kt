/*
 * Holds the whole bank send-money screen state as one immutable redux State value, so each change
 * is made by building a new copy rather than by mutation. It records the chosen bank config and
 * target bank, the entered account number, amount and reason, flags for sending and recipient
 * lookup in progress, and the last failure. The dialog, send result and recipient are Optional
 * values that start as IdleState.
 */
package sendmoney.flow

import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import optional.IdleState
import optional.Optional
import redux.State
import app.bank.ussd.BankAccountOwnerResult
import app.bank.ussd.BankError
import app.bank.ussd.BankSendMoneyResult

/**
 * Amount and receiverAccountNumber are kept as raw strings, and nothing in this class validates
 * them.
 */
data class BankSendMoneyState(
    val addBankAccountToContactDialog: Optional<AddBankAccountToContactDialogState>,
    val currentBankConfig: BankConfig?,
    val isSending: Boolean,
    val isRequestingRecipientInfo: Boolean,
    val sendMoneyFailure: BankError?,
    val sendingToBank: BankSendMoneyConfig?,
    val reason: String,
    val receiverAccountNumber: String,
    val currentPage: SendMoneyPage,
    val result: Optional<BankSendMoneyResult>,
    val recipient: Optional<BankAccountOwnerResult>,
    val amount: String,
    val cachedBankAccounts: Map<String, BankAccountOwnerCache>
) : State {
    /**
     * Starting state: the first page is SELECT_BANK_PAGE, the amount is the text "0", there is no
     * failure, and the cached-account map is empty.
     */
    constructor() : this(
        addBankAccountToContactDialog = IdleState,
        currentBankConfig = null,
        isSending = false,
        isRequestingRecipientInfo = false,
        sendMoneyFailure = null,
        sendingToBank = null,
        reason = "",
        receiverAccountNumber = "",
        currentPage = SendMoneyPage.SELECT_BANK_PAGE,
        result = IdleState,
        recipient = IdleState,
        amount = "0",
        cachedBankAccounts = mapOf()
    )
}
