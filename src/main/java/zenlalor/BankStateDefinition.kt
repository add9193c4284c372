/*
 * Creates a new BankEntityStore on each call from the BankEntityEffects resolved out of the scope.
 * The factory parameters are not used.
 */
package zenlalor

import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityStore
import scope.KoinScope
import scopeevent.KoinParameters

object BankStateDefinition : (KoinScope, KoinParameters) -> app.ephone.banking.core.state.BankEntityStore {
    override fun invoke(scope: KoinScope, params: KoinParameters): app.ephone.banking.core.state.BankEntityStore {
        val effects: BankEntityEffects = scope.get()
        return BankEntityStore(effects)
    }
}
