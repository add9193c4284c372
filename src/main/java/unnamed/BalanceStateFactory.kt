/*
 * Definition function that returns the BalanceRequestEffects instance for any scope and
 * parameters, ready to pass to a Koin single.
 */
package unnamed

import app.ephone.telecom.balance.state.BalanceRequestEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BalanceStateFactory : Function2<Scope, ParametersHolder, BalanceRequestEffects> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BalanceRequestEffects = BalanceRequestEffects
}
