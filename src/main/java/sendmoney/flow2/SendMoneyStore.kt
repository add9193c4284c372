/*
 * Builds the send-money Redux store. It starts from a default WalletSendMoneyState, uses
 * SendMoneyReducer as its reducer, and installs the injected effect handler as middleware.
 */
package sendmoney.flow2

import app.ephone.wallet.core.state.sendMoney.SendMoneyEffectHandler
import app.ephone.wallet.core.state.sendMoney.SendMoneyReducer
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import redux.Store

class SendMoneyStore constructor(effect: SendMoneyEffectHandler) : Store<WalletSendMoneyState, WalletSendMoneyEvents>(
    initialState = WalletSendMoneyState(),
    reducer = SendMoneyReducer,
    middleware = effect,
)
