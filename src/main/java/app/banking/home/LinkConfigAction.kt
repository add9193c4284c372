/*
 * Adapts the bank-home handler to a (BankConfig, Boolean) callback that makes the given config the
 * active one.
 */
package app.banking.home

import app.ephone.banking.core.domain.models.BankConfig
import lanmetec.BankHomeHandler

class LinkConfigAction(
    private val viewModel: BankHomeHandler
) : (BankConfig, Boolean) -> Unit {
    override fun invoke(config: BankConfig, selected: Boolean) {
        viewModel.onActiveConfigChanged(config)
    }
}
