package app.airtime.flow

import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import app.ephone.banking.core.state.airtime.BuyAirtimeEffects
import app.ephone.banking.core.state.airtime.BuyAirtimeReducer
import redux.Store

/**
 * Starts from a default BankBuyAirtimeState. Events are reduced by BuyAirtimeReducer, and the
 * purchases themselves run in BuyAirtimeEffects.
 */
class BankBuyAirtimeStore(effects: BuyAirtimeEffects) : Store<BankBuyAirtimeState, BankBuyAirtimeEvents>(
    initialState = BankBuyAirtimeState(),
    reducer = BuyAirtimeReducer,
    effectHandler = effects
)
