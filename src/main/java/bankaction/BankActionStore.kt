/*
 * Builds a store that starts from a default BankActionState, reduces with BankActionReducer and
 * runs the given effects.
 */
package bankaction

import app.ephone.banking.core.state.action.BankActionHandler
import app.ephone.banking.core.state.action.BankActionEvents
import app.ephone.banking.core.state.action.BankActionReducer
import redux.Store

class BankActionStore(effects: BankActionHandler) :
  Store<BankActionState, BankActionEvents>(BankActionState(), BankActionReducer, effects)
