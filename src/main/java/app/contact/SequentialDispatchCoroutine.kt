/*
 * Fetches bank configs, then wallet configs, starting the wallet fetch only after the bank fetch
 * returns.
 */
package app.contact

import app.bank.ussd.BankConfigRepository
import app.wallet.result.WalletConfigRepository

suspend fun SequentialDispatchCoroutine(
    key1: BankConfigRepository,
    key2: WalletConfigRepository
) {
    key1.fetchConfigs()
    // If the bank fetch throws, this call is never reached.
    key2.fetchConfigs()
}
