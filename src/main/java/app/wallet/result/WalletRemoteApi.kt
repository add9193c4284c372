/*
 * Declares the remote wallet operations: sending money two ways, creating a child account, setting
 * a PIN, submitting and checking registration, and running a configured action. Each is a suspend
 * call that takes an Optional SIM subscription and returns a Result. A failure arrives as a
 * WalletError whose describe() gives its message string.
 */
package app.wallet.result

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletPinConfiguration
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import optional.Optional
import result.Result
import app.telecom.sim.SimSubscription
import app.ussd.UssdSmsResponseMatch

interface WalletRemoteApi {
    /**
     * NormalResult carries a registered flag; UnknownRegistrationResult carries no data.
     */
    sealed interface RegistrationResult {
        object UnknownRegistrationResult : RegistrationResult
        data class NormalResult(val registered: Boolean) : RegistrationResult
    }

    /**
     * Unlike sendMoney, this needs a wallet id instead of a config and child account, takes no
     * reason, and requires a non-null pin.
     */
    suspend fun sendMoneyDirect(
        walletId: String,
        accountNumber: String,
        amount: String,
        pin: String,
        sim: Optional<SimSubscription>,
    ): Result<WalletError, WalletSendMoneyResult>

    /**
     * isInitialAccount is passed through, so callers choose whether the request waits for the
     * registration.
     */
    suspend fun createChildAccount(
        graphGoal: String,
        registrationConfig: RegistrationConfig,
        account: ChildWalletAccount,
        pin: String,
        subscription: Optional<SimSubscription>,
        isInitialAccount: Boolean
    ): Result<WalletError, ChildWalletAccount>

    /**
     * Succeeds with Unit, so callers learn only success or the WalletError.
     */
    suspend fun setPin(
        configuration: WalletPinConfiguration,
        currentPIN: String,
        newPIN: String,
        sim: Optional<SimSubscription>,
    ): Result<WalletError, Unit>

    /**
     * account and pin may be null, and on success balanceAfter in the result may also be null.
     */
    suspend fun sendMoney(
        config: WalletSendMoneyConfig,
        account: ChildWalletAccount?,
        accountNumber: String,
        amount: String,
        reason: String,
        pin: String?,
        sim: Optional<SimSubscription>,
    ): Result<WalletError, WalletSendMoneyResult>

    /**
     * Takes the same inputs as checkRegistration but succeeds with Unit rather than a
     * UssdSmsResponseMatch.
     */
    suspend fun submitRegistration(
        config: RegistrationConfig,
        fields: Map<String, String>,
        sim: Optional<SimSubscription>,
    ): Result<WalletError, Unit>

    suspend fun checkRegistration(
        config: RegistrationConfig,
        fields: Map<String, String>,
        sim: Optional<SimSubscription>,
    ): Result<WalletError, UssdSmsResponseMatch>

    /**
     * Typed as its implementation (UssdWalletServiceImpl) declares it.
     */
    suspend fun executeAction(
        pin: String,
        action: WalletAction.Action,
        inputs: Map<String, String>,
        simSubscription: Optional<SimSubscription>,
    ): Result<WalletError, WalletActionResult>
}
