/*
 * Reusable function object turning a BankAccount into its configId string.
 */
package app.bank.analytics

import app.ephone.banking.core.domain.models.BankAccount

internal object AccountConfigIdMapper : (BankAccount) -> String {
    override operator fun invoke(it: BankAccount): String = it.configId
}
