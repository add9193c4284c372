/*
 * Store of BankState that starts from a default BankState() and is driven by BankStateReducer and
 * the injected BankEffects.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEffects
import app.ephone.banking.core.state.BankEvents
import app.ephone.banking.core.state.BankState
import app.ephone.banking.core.state.BankStateReducer
import redux.Store

class BankEventStore(effects: BankEffects) : Store<BankState, BankEvents>(
  BankState(),
  BankStateReducer,
  effects
) {
  companion object
}
