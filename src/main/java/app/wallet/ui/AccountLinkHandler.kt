/*
 * Passes the submitted USSD input value and the current registration flag to the wallet listener;
 * state.accountState must be a RegistrationState, or the cast throws ClassCastException.
 */
package app.wallet.ui

import wallet.WalletActions
import app.ussd.UssdInputs
import app.ephone.wallet.core.state.WalletStatus.RegistrationState
import app.wallet.ui.WalletScreenState

class AccountLinkHandler(
    val state: WalletScreenState,
    val listener: WalletActions
) : Function1<UssdInputs, Unit> {

    override fun invoke(inputs: UssdInputs) {
        listener.onRegistrationRequested(
            inputs.value,
            (state.accountState as RegistrationState).isRegistering
        )
    }
}
