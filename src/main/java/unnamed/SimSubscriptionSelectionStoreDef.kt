/*
 * Definition function in Koin's (Scope, ParametersHolder) shape that returns
 * SimSubscriptionSelectionEffects; neither argument is used, so the result does not depend on how
 * it is resolved.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEffects

object SimSubscriptionSelectionStoreDef : Function2<Scope, ParametersHolder, SimSubscriptionSelectionEffects> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SimSubscriptionSelectionEffects {
        return SimSubscriptionSelectionEffects
    }
}
