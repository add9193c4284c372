package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import app.ephone.banking.core.state.airtime.BuyAirtimeEffects
import app.ephone.banking.core.state.airtime.BuyAirtimeReducer
import redux.Store

/**
 * Starts from the default state. BuyAirtimeReducer applies events to the state, and effects
 * handles them as eventHandler.
 */
class BankBuyAirtimeStore(effects: BuyAirtimeEffects) :
    Store<BankBuyAirtimeState, BankBuyAirtimeEvents>(
        initialState = BankBuyAirtimeState(),
        reducer = BuyAirtimeReducer,
        middleware = effects,
    )
