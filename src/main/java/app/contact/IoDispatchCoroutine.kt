/*
 * Runs the bank and wallet config fetches in sequence on the IO dispatcher, suspending the caller
 * until both finish.
 */
package app.contact

import app.bank.ussd.BankConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.wallet.result.WalletConfigRepository

suspend fun IoDispatchCoroutine(
    key1: BankConfigRepository,
    key2: WalletConfigRepository,
) = withContext(Dispatchers.IO) {
    SequentialDispatchCoroutine(key1, key2)
}
