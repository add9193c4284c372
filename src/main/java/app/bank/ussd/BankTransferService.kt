package app.bank.ussd

import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.RegistrationConfig
import app.telecom.sim.SimSubscription
import optional.Optional
import result.Result

/**
 * Every operation suspends and reports failure through the BankError side of Result. Amounts and
 * PINs are plain strings, so these signatures do not enforce any numeric format. Each call takes
 * an Optional SIM subscription, so callers may omit it. sendMoneyFromChild takes the reason as
 * optional. initiateSendMoney returns the account owner rather than a send result.
 */
interface BankTransferService {
    /**
     * Submits a transfer to the bank
     */
    suspend fun submitTransfer(
        accountNumber: String,
        recipient: String,
        amount: String,
        pin: String,
        subscription: Optional<SimSubscription>
    ): Result<BankError, BankSendMoneyResult>

    /**
     * Sends money from a child account to a recipient
     */
    suspend fun sendMoneyFromChild(
        sendMoneyConfig: BankSendMoneyConfig,
        childAccount: ChildBankAccount,
        pin: String,
        amount: String,
        recipient: String,
        reason: String?,
        subscription: Optional<SimSubscription>
    ): Result<BankError, BankSendMoneyResult>

    /**
     * Starts sending money for an account
     */
    suspend fun initiateSendMoney(
        sendMoneyConfig: BankSendMoneyConfig,
        accountNumber: String,
        parentPin: String,
        subscription: Optional<SimSubscription>
    ): Result<BankError, BankAccountOwnerResult>

    /**
     * Performs a bank action on an account.
     */
    suspend fun performBankAction(
        accountNumber: String,
        action: app.ephone.banking.core.domain.models.BankAction.Action,
        params: Map<String, String>,
        subscription: Optional<SimSubscription>
    ): Result<BankError, BankActionResult>

    /**
     * Changes the bank PIN.
     */
    suspend fun changePin(
        bankPinConfiguration: app.ephone.banking.core.domain.models.BankPinConfiguration,
        oldPin: String,
        newPin: String,
        subscription: Optional<SimSubscription>
    ): Result<BankError, Unit>

    /**
     * Registers a new bank account.
     */
    suspend fun registerAccount(
        registrationConfig: RegistrationConfig,
        recipient: String,
        amount: String,
        pin: String,
        subscription: Optional<SimSubscription>
    ): Result<BankError, ChildBankAccountExtractionResult>

    /**
     * Updates the status (enable/disable) of a child account.
     */
    suspend fun updateChildAccount(
        graphGoal: String,
        unregisteredTag: String,
        account: ChildBankAccount,
        pin: String,
        simSlot: Optional<SimSubscription>,
        afterHandleTag: Boolean
    ): Result<BankError, ChildBankAccount>
}
