/*
 * Supplies ApplyPromoCodeEffects as a Koin definition: invoke takes the scope and parameters the
 * container passes in and returns that value without touching either.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEffects

object ApplyPromoCodeStoreDef : Function2<Scope, ParametersHolder, ApplyPromoCodeEffects> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplyPromoCodeEffects {
        return ApplyPromoCodeEffects
    }
}
