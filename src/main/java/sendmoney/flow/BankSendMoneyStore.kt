/*
 * Builds the send-money store, starting from a default BankSendMoneyState, with SendMoneyReducer
 * computing new states and the injected event handler run as middleware.
 */
package sendmoney.flow

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import app.ephone.banking.core.state.sendMoney.SendMoneyEventHandler
import app.ephone.banking.core.state.sendMoney.SendMoneyReducer
import redux.Store

class BankSendMoneyStore(effects: SendMoneyEventHandler) : Store<BankSendMoneyState, BankSendMoneyEvents>(
    initialState = BankSendMoneyState(),
    reducer = SendMoneyReducer,
    middleware = effects,
)
