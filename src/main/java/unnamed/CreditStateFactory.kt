/*
 * Returns the CreditStoreEffectsProvider instance whatever scope and parameters arrive, and
 * AppStoreModule uses it as the definition for the credit qualifier.
 */
package unnamed

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEffectsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreditStateFactory : Function2<Scope, ParametersHolder, CreditStoreEffectsProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CreditStoreEffectsProvider = CreditStoreEffectsProvider
}
