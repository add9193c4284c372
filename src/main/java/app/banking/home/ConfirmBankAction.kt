/*
 * Adapts a two-argument confirm callback into a no-argument action that always passes the stored
 * BankConfig with false.
 */
package app.banking.home

import app.ephone.banking.core.domain.models.BankConfig

class ConfirmBankAction(
    private val onConfirm: (BankConfig, Boolean) -> Unit,
    private val bankConfig: BankConfig
) : () -> Unit {

    override fun invoke() {
        onConfirm(bankConfig, false)
    }
}
