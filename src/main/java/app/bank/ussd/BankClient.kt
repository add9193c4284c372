package app.bank.ussd

import optional.Optional
import kotlinx.coroutines.flow.Flow

/**
 * The bank settings: the lock and overlay flags and the bank chosen for each operator.
 */
interface BankClient {
    /**
     * The bank lock flag; false when it was never set.
     */
    val accountStore: Flow<Boolean>
    fun isUnLocked(): Flow<Boolean>
    suspend fun deactivate(locked: Boolean)
    suspend fun activate(enable: Boolean)

    /**
     * The id of the bank config chosen for the operator, or Empty when none was chosen.
     */
    suspend fun fetchAccountNumber(simSubscription: String): Optional<String>
    suspend fun sendUssdInSession(userOption: String, simSubscription: String)
    suspend fun sendUssd(simSubscription: String)

    /**
     * Opens the bank selector. Not suspending, so it can run outside a coroutine.
     */
    fun reset()
}
